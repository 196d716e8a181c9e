package nemesis;

/**
 * The assistant's answer to a question: its text (message), the place it names (title) with its
 * map position (width, height as x, y), and the command it offers (path, with its label).
 */
public final class FeedbackResult {
    public String message;
    public String title;
    public float width;
    public float height;
    public String path;
    public String pathLabel;
}
