package nemesis;

/** A character editor command that a button sends to the game. */
public final class CommandData {
    public final String command;

    public CommandData(String command) {
        this.command = command;
    }
}
