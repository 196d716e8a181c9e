package nemesis;

import org.json.JSONObject;

/** Told the JSON answer of a request, or a warning when there is none. */
public interface JsonResultListener {
    void onJson(JSONObject json);

    void logWarning(String message);
}
