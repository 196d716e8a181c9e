package nemesis;

/** Scores an item; a higher score is a better match, 0 is no match. */
public interface ItemScorer {
    int matches(Object item);
}
