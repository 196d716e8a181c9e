package nemesis;

/** A part of a media resource: its URI and the byte range in it (length -1 for the rest of the resource). */
public final class LongParts {
    public final String reference;
    public final long start;
    public final long length;

    public LongParts(String reference, long start, long length) {
        this.reference = reference;
        this.start = start;
        this.length = length;
    }
}
