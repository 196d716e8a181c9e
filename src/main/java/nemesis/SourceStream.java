package nemesis;

/** A stream stage over a plain source (kind 2: a source given from outside the stream). */
public final class SourceStream extends StreamStage {
    public final int kind;

    public SourceStream(Source source, int kind) {
        super(source, Stream.BUFFER_SIZE);
        this.kind = kind;
    }
}
