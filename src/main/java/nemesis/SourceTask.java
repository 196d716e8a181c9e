/*
 * Connects a downstream to its source through one of two paths fixed by the constructor used:
 * variant 0 maps items with a caller's ItemMapper, limit 2 and mode 1, and variant 1 uses
 * Preconditions3.DEFAULT_MAPPER, limit 3 and a caller's mode. Both first try TaskHelper.tryDirect
 * and subscribe a consumer only when it returns false.
 */
package nemesis;

public final class SourceTask extends BaseTask {
    public final int variant;
    public final Object operand;
    public final int limit;
    public final int mode;

    public SourceTask(PlainSource plainSource, ItemMapper itemMapper) {
        super(plainSource);
        this.variant = 0;
        this.operand = itemMapper;
        this.limit = 2;
        this.mode = 1;
    }

    public SourceTask(NestedSource nestedSource, int i) {
        super(nestedSource);
        this.variant = 1;
        this.operand = Preconditions3.DEFAULT_MAPPER;
        this.limit = 3;
        this.mode = i;
    }

    @Override
    public final void connect(Downstream downstream) {
        switch (this.variant) {
            case 0:
                ItemMapper itemMapper = (ItemMapper) this.operand;
                Source source = this.source;
                if (!TaskHelper.tryDirect(source, downstream, itemMapper)) {
                    // The ordinal of mode picks the consumer: 1 gives a DelayedConsumer with
                    // false, 2 a DelayedConsumer with true, and any other value an
                    // ImmediateConsumer; each gets the mapper and the limit.
                    int ordinal = LayoutFactory.ordinalOf(this.mode);
                    int i = this.limit;
                    if (ordinal == 1) {
                        source.subscribe(new DelayedConsumer(downstream, itemMapper, i, false));
                        return;
                    } else if (ordinal != 2) {
                        source.subscribe(new ImmediateConsumer(downstream, itemMapper, i));
                        return;
                    } else {
                        source.subscribe(new DelayedConsumer(downstream, itemMapper, i, true));
                        return;
                    }
                }
                return;
            default:
                ValueMapper valueMapper = (ValueMapper) this.operand;
                Source upstream = this.source;
                if (!TaskHelper.tryDirect(upstream, downstream, valueMapper)) {
                    // The mode from the constructor goes to MergingConsumer along with the limit
                    // of 3.
                    upstream.subscribe(new MergingConsumer(downstream, valueMapper, this.limit, this.mode));
                    return;
                }
                return;
        }
    }
}
