/*
 * Builds a stream pipeline for each Upstream from its source. The base mapper and tag function run
 * first, then the mapper, converter and logger are composed in that order. The result is wrapped,
 * transformed with an indexed function, buffered at Stream.BUFFER_SIZE, shared, and ended in a
 * final stage keyed by the same base and tag. The five constructor values are reused by every
 * pipeline built.
 */
package nemesis;

public final class ResultMapper implements ValueMapper {

    public final BaseMapFunction base;
    public final String tag;
    public final MapperFunction mapper;
    public final KeyedFunction converter;
    public final StreamTransformer logger;

    public ResultMapper(final BaseMapFunction baseMapFunction,
                            final String tag,
                            final MapperFunction transform,
                            final KeyedFunction onNext,
                            final StreamTransformer onError) {
        this.base = baseMapFunction;
        this.tag = tag;
        this.mapper = transform;
        this.converter = onNext;
        this.logger = onError;
    }

    @Override
    public final Object apply(final Object o) {
        Upstream upstream = (Upstream) o;
        Source source = upstream.source();
        // A null source fails here with "source is null" before any stage is built.
        CommonUtils.requireNonNull(source, "source is null");
        SourceStream sourceStream = new SourceStream(source, 2);
        MapperFunction baseMapper = new MapperFunction(base, 2);
        OperatorStream mapped = new OperatorStream(sourceStream, baseMapper, 0);
        TaggedFunction tagged = new TaggedFunction(tag);
        StreamStage composed = new OperatorStream(mapped, tagged, 0).compose(mapper).compose(converter).compose(logger);
        IndexedFunction indexed = new IndexedFunction(13);
        OperatorStream wrapped = new OperatorStream(composed);
        WrappedFunction wrappedFunction = new WrappedFunction(indexed, 18);
        OperatorStream transformed = new OperatorStream(wrapped, wrappedFunction, 1);
        int bufferSize = Stream.BUFFER_SIZE;
        // The buffer size must be positive before the buffering stage is created.
        CommonUtils.verifyPositive(bufferSize, "bufferSize");
        StreamStage buffered = new StreamStage(transformed, bufferSize);
        SharedStream shared = new SharedStream(buffered);
        KeyedFunction finisher = new KeyedFunction(base, tag, 0);
        return new FinalStage(shared, finisher, 0);
    }
}
