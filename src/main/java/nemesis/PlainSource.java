package nemesis;

/** A source of plain items (that a mapper may turn into sources). */
public interface PlainSource extends Source {
}
