package nemesis;

/** A dialog's confirm button over the chat app. 3: saves the profile form (name and avatar colour). */
public final class OptionListener implements ClickHandler {
    public final ChatPanel panel;
    public final int kind;

    public OptionListener(ChatPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        String name = panel.formName == null ? "" : panel.formName.getText().toString().trim();
        if (name.isEmpty()) {
            panel.showError(StringDecoder.decode("", ""));
            return;
        }
        panel.userLabel = name;
        panel.colorIndex = panel.formColor[0];
        panel.sendCommand(StringDecoder.decode("", "") + panel.colorIndex + " " + name);
        panel.showChatList();
    }
}
