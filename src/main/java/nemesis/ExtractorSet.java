package nemesis;

/** Makes a fresh set of extractors, one per container format, for a progressive stream to be tried with. */
public interface ExtractorSet {
    Object[] createExtractors();
}
