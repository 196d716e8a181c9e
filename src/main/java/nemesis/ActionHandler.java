package nemesis;

/**
 * A phone app's way back to the phone overlay: 0 the dialer closes, 1 the bank, 2 the assistant opens a
 * place on the map, 3 the assistant runs a command, 7 the chat's popups, 8 the dialer starts a call.
 * The apps reach the overlay through {@code overlay}; {@code run} is what the app asks of it (else: back home).
 */
public final class ActionHandler implements Runnable {
    public final PhoneOverlay overlay;
    public final int kind;

    public ActionHandler(PhoneOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                overlay.openMaps();
                return;
            case 3:
                // A command is sent to the game: the phone closes.
                overlay.hide(true);
                return;
            case 8:
                // A call goes through the chat app's call screen.
                overlay.openWhatsapp();
                return;
            default:
                overlay.showHomeScreen();
                return;
        }
    }
}
