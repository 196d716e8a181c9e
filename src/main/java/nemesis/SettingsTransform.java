package nemesis;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the crash reporter's settings from the JSON of one settings version. */
public interface SettingsTransform {

    SettingsData parse(CurrentTimeProvider source, JSONObject json) throws JSONException;
}
