package nemesis;

import org.json.JSONObject;

/** Told the JSON answer of a request, or the message of its failure. */
public interface JsonCallback {
    void onSuccess(JSONObject object);

    void onFailure(String message);
}
