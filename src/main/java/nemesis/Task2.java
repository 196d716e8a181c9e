package nemesis;

/** A marker type of the player's value classes (CommandsWrapper, AbstractSink); no member is called on it. */
public interface Task2 {
}
