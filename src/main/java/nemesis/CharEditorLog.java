package nemesis;

/** The log tag of the character editor's calls into the game. */
public final class CharEditorLog {
    public static final String TAG = StringCipher.decode("", "");

    private CharEditorLog() {
    }
}
