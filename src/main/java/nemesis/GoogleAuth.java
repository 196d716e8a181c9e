package nemesis;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Google sign-in for the account dialog, through the Play services sign-in client. */
public final class GoogleAuth {

    /** The ID token of the signed-in Google account, or null and why not. */
    public interface Listener {
        void onSignIn(String idToken, String error);
    }

    private GoogleAuth() {
    }

    public static boolean isAvailable() {
        try {
            Class.forName(GoogleSignIn.class.getName());
            return true;
        } catch (Throwable missing) {
            return false;
        }
    }

    public static void signIn(Activity activity, boolean interactive, boolean chooseAccount, Listener listener) {
        GoogleSignInAccount account = chooseAccount ? null : GoogleSignIn.getLastSignedInAccount(activity);
        String token = account != null ? account.getIdToken() : null;
        ApiClient.handler.post(() -> listener.onSignIn(token, token == null ? StringDecoder.decode("", "") : null));
    }
}
