package nemesis;

/** Counts how long an in-app message is shown, for the display that shows it. */
public final class ImpressionTimer {
    public MessageDisplay display;
}
