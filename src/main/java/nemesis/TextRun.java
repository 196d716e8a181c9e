package nemesis;

/** A run of text that PlacementCallback places; no member is called on it. */
public interface TextRun {
}
