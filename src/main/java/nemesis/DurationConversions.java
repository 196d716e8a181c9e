package nemesis;

/** Converts a duration value between units. */
public final class DurationConversions {

    private DurationConversions() {
    }

    public static long convert(long value, TimeScale sourceUnit, TimeScale targetUnit) {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }
}
