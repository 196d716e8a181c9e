package nemesis;

import android.app.Activity;

import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;

/**
 * Google sign-in for the account dialog, through the credential manager: its answer comes to a
 * ServiceHub (the credential callback), which hands the ID token, or why there is none, to the listener.
 */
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

    /** Asks for a Google ID token: among the accounts already authorized unless interactive, picked by the user when chooseAccount. */
    public static void signIn(Activity activity, boolean interactive, boolean chooseAccount, Listener listener) {
        GetGoogleIdOption option = new GetGoogleIdOption.Builder()
                .setServerClientId(StringDecoder.decode("", ""))
                .setFilterByAuthorizedAccounts(!interactive)
                .setAutoSelectEnabled(!chooseAccount)
                .build();
        GetCredentialRequest request = new GetCredentialRequest.Builder().addCredentialOption(option).build();
        CredentialManager.create(activity).getCredentialAsync(activity, request, null, Runnable::run,
                new ServiceHub(0, activity, listener));
    }
}
