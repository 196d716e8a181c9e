package nemesis;

/** Concatenates the mapped sources; the first error ends everything at once. */
public final class ImmediateConsumer extends ConcatConsumer {
    public ImmediateConsumer(Downstream downstream, ItemMapper mapper, int prefetch) {
        super(downstream, mapper, prefetch, IMMEDIATE);
    }
}
