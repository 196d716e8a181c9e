package nemesis;

/** What the password prompt of AccountDialog does with the password it was given. */
public interface PasswordCallback {

    void onPassword(String password, PromptState state);
}
