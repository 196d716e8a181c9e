/*
 * Immutable holder pairing a label with a start and end time; the constructor takes the times
 * first.
 */
package nemesis;

public final class LabeledSpan {

    public final String label;

    public final long startTime;

    public final long endTime;

    public LabeledSpan(long startTime, long endTime, String label) {
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
