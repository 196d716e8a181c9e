package nemesis;

/** Texts of the download runner's messages. */
public final class MessageText {

    private MessageText() {
    }

    /** The text, the status code, the middle text, the queue's size and the end text in a row. */
    public static String compose(String prefix, int code, String middle, String suffix, int size) {
        return prefix + code + middle + size + suffix;
    }
}
