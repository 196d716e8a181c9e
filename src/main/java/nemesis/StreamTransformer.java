package nemesis;

/** A function that a stream stage composes in as its next mapping. */
public interface StreamTransformer extends ValueMapper {
}
