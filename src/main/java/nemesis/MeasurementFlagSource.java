package nemesis;

/** The group of the measurement service flags. */
public interface MeasurementFlagSource {
}
