package nemesis;

import java.util.Arrays;

/** Hands out the measurement consent flags (the list of them). */
public final class ConsentFlagsProvider {
    public static final ConsentFlagsProvider INSTANCE = new ConsentFlagsProvider();
    public final LazyHolder provider = new LazyHolder(Arrays.asList(ConsentFlagValues.PRIMARY, ConsentFlagValues.SECONDARY));

    public Object get() {
        return provider.value;
    }
}
