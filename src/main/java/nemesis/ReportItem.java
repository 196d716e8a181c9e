package nemesis;

/**
 * One message of the phone's feedback chat: its text, whether the player wrote it (shown on the
 * right), whether it was reported, and the place and command the answer points at.
 */
public final class ReportItem {
    public String title;
    public final boolean resolved;
    public boolean submitted;
    public String message;
    public float x;
    public float y;
    public String label;
    public String path;
    public String fallbackPath;

    public ReportItem(String title, boolean resolved) {
        this.title = title;
        this.resolved = resolved;
    }
}
