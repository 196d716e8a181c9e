package nemesis;

import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** An app-check token with when it was received and how long it lasts (ms). */
public final class AppCheckToken {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public AppCheckToken(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    /** A token as it was stored (JSON with token, receivedAt and expiresIn), or null. */
    public static AppCheckToken parseDefault(String stored) {
        try {
            JSONObject json = new JSONObject(stored);
            return new AppCheckToken(json.getString("token"), json.getLong("receivedAt"), json.getLong("expiresIn"));
        } catch (JSONException e) {
            Log.e("DefaultAppCheckToken", "Could not deserialize token: " + e.getMessage());
            return null;
        }
    }

    /** A token from its raw JWT, its times read from the issued-at and expiry claims, or null. */
    public static AppCheckToken parseRaw(String raw) {
        String[] parts = raw.split("\\.", -1);
        if (parts.length != 3) {
            Log.e("DefaultAppCheckToken", "Invalid token (too many or too few sections)");
            return null;
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
            long issuedAt = claims.getLong("iat");
            long expiry = claims.getLong("exp");
            return new AppCheckToken(raw, issuedAt * 1000L, (expiry - issuedAt) * 1000L);
        } catch (Exception e) {
            Log.e("DefaultAppCheckToken", "Unable to decode token: " + e.getMessage());
            return null;
        }
    }
}
