package nemesis;

import org.json.JSONObject;

/** Told the server configuration, or the error code and message when it could not be read. */
public interface ConfigListener {
    void onConfigReceived(JSONObject config);

    void logEvent(String code, String message);
}
