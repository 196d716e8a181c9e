package nemesis;

/** A media playlist as it was last loaded, which the next load of it is parsed against. */
public final class PreviousState {
}
