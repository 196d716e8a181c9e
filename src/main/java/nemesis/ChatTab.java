package nemesis;

/** The chat app's lists: conversations, status stories and calls. */
public enum ChatTab {
    CHATS,
    STATUS,
    CALLS
}
