package nemesis;

/** What is known of a download to resume it: its task id. */
public final class ResumeInfo {
    public final int id;

    public ResumeInfo(int id) {
        this.id = id;
    }
}
