/*
 * Pairs an int index with an okio ByteString payload in two final fields.
 */
package nemesis;

import okio.ByteString;

public final class IndexedPayload {

    public final int index;
    public final ByteString payload;

    public IndexedPayload(int index, ByteString payload) {
        this.index = index;
        this.payload = payload;
    }
}
