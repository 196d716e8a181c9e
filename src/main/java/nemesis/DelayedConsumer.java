package nemesis;

/** Concatenates the mapped sources; an error waits until the running source ends, or with veryEnd until all end. */
public final class DelayedConsumer extends ConcatConsumer {
    public DelayedConsumer(Downstream downstream, ItemMapper mapper, int prefetch, boolean veryEnd) {
        super(downstream, mapper, prefetch, veryEnd ? END : BOUNDARY);
    }
}
