package nemesis;

/** A frame of outgoing stream data. */
public final class Chunk {
}
