/*
 * Contract for arithmetic on long values: negation, absolute value, sums, differences, scaling,
 * division, splitting into LongParts, infinity check.
 */
package nemesis;

public interface SaturatingLongMath {

    boolean isInfinite();

    long getZero();

    long negate(long j);

    long multiply(long j, long scale);

    long absolute(long j);

    long plus(long j, long other);

    long minus(long j, long other);

    long times(long j, long scale);

    LongParts toParts(long j);

    long divide(long j, long scale);
}
