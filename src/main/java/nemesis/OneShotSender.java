package nemesis;

/** A button that sends its command to the game once. */
public final class OneShotSender {
    public boolean sent;
}
