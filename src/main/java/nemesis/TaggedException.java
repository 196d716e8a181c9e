package nemesis;

/** A runtime failure of the kind its tag says (7: a late-initialized property read before it was set). */
public final class TaggedException extends RuntimeException {
    public final int tag;

    public TaggedException(String message, int tag) {
        super(message);
        this.tag = tag;
    }
}
