package nemesis;

import io.grpc.Decompressor;

/** A registered decompressor and whether it is advertised in the accept-encoding header. */
public final class ChunkEntry {
    public final Decompressor chunk;
    public final boolean advertised;

    public ChunkEntry(Decompressor chunk, boolean advertised) {
        this.chunk = chunk;
        this.advertised = advertised;
    }
}
