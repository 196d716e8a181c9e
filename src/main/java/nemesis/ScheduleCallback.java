package nemesis;

import android.util.Log;

import com.google.android.datatransport.TransportScheduleCallback;

/** Told whether an event was stored for upload; kind 10 only logs a failure. */
public final class ScheduleCallback implements TransportScheduleCallback {
    public final int kind;

    public ScheduleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSchedule(Exception error) {
        if (error != null) {
            Log.w("ScheduleCallback", "Event could not be scheduled", error);
        }
    }
}
