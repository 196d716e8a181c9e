package nemesis;

/** A contact's choices in the phone app: 0 call, 1 message, 2 edit, 3 delete. */
public final class ContactActionListener implements ClickHandler {
    public final DialerPanel panel;
    public final Contact contact;
    public final int kind;

    public ContactActionListener(DialerPanel panel, Contact contact, int kind) {
        this.panel = panel;
        this.contact = contact;
        this.kind = kind;
    }

    @Override
    public final void onClick() {
        DialerPanel panel = this.panel;
        Contact contact = this.contact;
        switch (this.kind) {
            case 0:
                panel.call(contact.number, contact.name);
                return;
            case 1:
                // The game opens the chat with the number
                panel.sendCommand(StringDecoder.decode("", "") + contact.number);
                return;
            case 2:
                panel.editContact(contact.number, contact.name);
                return;
            default:
                panel.deleteContact(contact.number);
                return;
        }
    }
}
