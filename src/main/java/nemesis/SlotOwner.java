package nemesis;

/** What owns a ResponseDispatcher's row of five indexed slots (its kind 2). */
public interface SlotOwner {
}
