/*
 * Unchecked exception that carries a message and, in the second form, a cause.
 */
package nemesis;

public final class CodecException extends RuntimeException {
    public CodecException(String str) {
        super(str);
    }

    public CodecException(String str, Throwable th) {
        super(str, th);
    }
}
