package nemesis;

/** What a sub-range is cut from (SubRangeProvider); nothing more is asked of it. */
public interface RangeSource {
}
