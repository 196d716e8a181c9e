package nemesis;

/** The one {@link MessageStation}. */
public final class MessageStationHolder {

    public static final MessageStation INSTANCE = new MessageStation();

    private MessageStationHolder() {
    }
}
