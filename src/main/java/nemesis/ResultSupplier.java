package nemesis;

/** Work that gives a result or fails. */
public interface ResultSupplier {
    Object supply() throws Exception;
}
