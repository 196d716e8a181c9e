package nemesis;

/** Keeps the audio capabilities that the last HDMI plug broadcast reported. */
public final class ReceiverHandler {
    public AudioCapabilities capabilities;

    public static void handle(ReceiverHandler handler, AudioCapabilities capabilities) {
        if (!capabilities.equals(handler.capabilities)) {
            handler.capabilities = capabilities;
        }
    }
}
