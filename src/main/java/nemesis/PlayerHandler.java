package nemesis;

/** The player's internal loop, which hands messages for targets on other threads to those threads. */
public final class PlayerHandler {
}
