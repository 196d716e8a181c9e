package nemesis;

/** The phone app's pages: the keypad (DEFAULT), the recent calls and the contacts. */
public enum Mode {
    DEFAULT,
    RECENTS,
    CONTACTS
}
