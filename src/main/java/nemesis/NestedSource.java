package nemesis;

/** A source whose items are themselves sources. */
public interface NestedSource extends Source {
}
