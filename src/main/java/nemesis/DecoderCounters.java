package nemesis;

/** A decoder's counters; readers take its lock to see the decoder's last writes. */
public final class DecoderCounters {
}
