package nemesis;

/** An item function by kind: 2 maps through a BaseMapFunction, any other kind through its ValueMapper. */
public final class MapperFunction implements ValueMapper {
    public final Object function;
    public final int kind;

    public MapperFunction(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 2:
                return ((BaseMapFunction) function).apply(value);
            default:
                return ((ValueMapper) function).apply(value);
        }
    }
}
