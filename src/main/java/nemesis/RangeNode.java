package nemesis;

/** A node of a range (SubRangeProvider makes sub-ranges of one); nothing more is asked of it. */
public interface RangeNode {
}
