package nemesis;

import java.util.Arrays;

/** Hands out the measurement session flags (the list of them). */
public final class SessionFlagsProvider {
    public static final SessionFlagsProvider INSTANCE = new SessionFlagsProvider();
    public final LazyHolder provider = new LazyHolder(Arrays.asList(SessionFlagValues.PRIMARY, SessionFlagValues.SECONDARY, SessionFlagValues.TERTIARY));

    public Object get() {
        return provider.value;
    }
}
