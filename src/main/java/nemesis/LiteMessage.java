package nemesis;

/**
 * A protobuf-lite message. dispatch(i) answers the message's method i: 1 whether it is initialized,
 * 3 its message info, 4 a new instance, 5 a new builder, 6 the default instance.
 */
public abstract class LiteMessage {
    public abstract Object dispatch(int i);

    public static void registerDefaultInstance(Class<?> type, LiteMessage instance) {
    }

    public final Object createBuilder() {
        return dispatch(5);
    }
}
