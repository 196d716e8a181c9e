package nemesis;

/** A reason picked for reporting an assistant answer (1 wrong, 2 inappropriate, 3 unsafe, 0 other): the report goes out with it. */
public final class ReportOptionAction implements ClickHandler {
    public final FeedbackOverlay overlay;
    public final ReportItem item;
    public final int kind;

    public ReportOptionAction(FeedbackOverlay overlay, ReportItem item, int kind) {
        this.overlay = overlay;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick() {
        String reason;
        switch (kind) {
            case 1:
                reason = StringDecoder.decode("", "");
                break;
            case 2:
                reason = StringDecoder.decode("", "");
                break;
            case 3:
                reason = StringDecoder.decode("", "");
                break;
            default:
                reason = StringDecoder.decode("", "");
                break;
        }
        overlay.submitReport(item, reason);
    }
}
