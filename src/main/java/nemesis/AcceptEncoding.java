/*
 * Keeps the decompressors known for gRPC message encodings, keyed by encoding name, along with
 * precomputed header bytes that list the names marked as advertised. Each instance copies a base
 * instance and adds or replaces one decompressor, so instances stack into a chain. DEFAULT is
 * built this way in the static block: empty first, then gzip advertised, then identity not
 * advertised.
 */
package nemesis;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import io.grpc.Codec;
import io.grpc.Decompressor;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AcceptEncoding {
    public static final Joiner COMMA_JOINER = Joiner.on(',');
    public static final AcceptEncoding DEFAULT;
    /**
     * Keys are encoding names and values are ChunkEntry pairs of decompressor and advertised flag,
     * in insertion order.
     */
    public final Map encodingMap;
    public final byte[] encodedHeader;

    static {
        AcceptEncoding empty = new AcceptEncoding();
        Codec.Gzip indexedChunk = new Codec.Gzip();
        AcceptEncoding withIndexedChunk = new AcceptEncoding(indexedChunk, true, empty);
        Codec taskExecutor = Codec.Identity.NONE;
        // DEFAULT ends with identity registered but unadvertised, so its header bytes hold only
        // gzip's encoding name.
        DEFAULT = new AcceptEncoding(taskExecutor, false, withIndexedChunk);
    }

    public AcceptEncoding(Decompressor chunk, boolean advertise, AcceptEncoding base) {
        String messageEncoding = chunk.getMessageEncoding();
        // The header joins names with commas, so a name containing one would read back as two
        // encodings.
        Preconditions.checkArgument(!messageEncoding.contains(","), "Comma is currently not allowed in message encoding");
        int size = base.encodingMap.size();
        // The capacity hint grows only for a new name, because an entry with the same name is
        // replaced rather than added.
        if (!base.encodingMap.containsKey(chunk.getMessageEncoding())) {
            size++;
        }
        LinkedHashMap encodings = new LinkedHashMap(size);
        for (ChunkEntry existing : (Collection<ChunkEntry>) base.encodingMap.values()) {
            String existingEncoding = existing.chunk.getMessageEncoding();
            // Skipping the same-named entry lets the new one replace it at the end of the order:
            // base {gzip, identity} plus gzip gives {identity, gzip}.
            if (!existingEncoding.equals(messageEncoding)) {
                encodings.put(existingEncoding, new ChunkEntry(existing.chunk, existing.advertised));
            }
        }
        encodings.put(messageEncoding, new ChunkEntry(chunk, advertise));
        this.encodingMap = Collections.unmodifiableMap(encodings);
        // Only advertised encodings go into the header bytes.
        HashSet advertisedEncodings = new HashSet(this.encodingMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.encodingMap.entrySet()) {
            if (((ChunkEntry) entry.getValue()).advertised) {
                advertisedEncodings.add((String) entry.getKey());
            }
        }
        // With no advertised entries the joined string is empty, giving zero header bytes.
        this.encodedHeader = COMMA_JOINER.join(Collections.unmodifiableSet(advertisedEncodings)).getBytes(Charset.forName("US-ASCII"));
    }

    /**
     * Empty root that each chain of instances starts from.
     */
    public AcceptEncoding() {
        this.encodingMap = new LinkedHashMap(0);
        this.encodedHeader = new byte[0];
    }
}
