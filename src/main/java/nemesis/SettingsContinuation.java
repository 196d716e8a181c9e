package nemesis;

import com.google.android.gms.tasks.Task;

/** Continues with the settings once they are read, handing back the task that follows. */
public interface SettingsContinuation {
    Task onSettingsReceived(Object settings);
}
