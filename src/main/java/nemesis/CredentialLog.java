package nemesis;

/** The log tag of the credential sign-in. */
public final class CredentialLog {
    public static final String TAG = StringDecoder.decode("", "");

    private CredentialLog() {
    }
}
