package nemesis;

/** A recent call's choices in the phone app: 0 call back, 1 message, 2 add to the contacts. */
public final class CallActionListener implements ClickHandler {
    public final DialerPanel panel;
    public final CallHistoryEntry call;
    public final int kind;

    public CallActionListener(DialerPanel panel, CallHistoryEntry call, int kind) {
        this.panel = panel;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public final void onClick() {
        DialerPanel panel = this.panel;
        CallHistoryEntry call = this.call;
        switch (this.kind) {
            case 0:
                panel.call(call.number, call.name);
                return;
            case 1:
                panel.sendCommand(StringDecoder.decode("", "") + call.number);
                return;
            default:
                panel.editContact(call.number, call.name.equals(call.number) ? "" : call.name);
                return;
        }
    }
}
