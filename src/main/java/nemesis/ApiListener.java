package nemesis;

import org.json.JSONObject;

/** The answer of an account API call: the JSON body of a 2xx answer, or the error code and message. */
public interface ApiListener {

    void onSuccess(JSONObject response);

    void onError(String code, String message);
}
