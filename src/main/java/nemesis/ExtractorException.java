/*
 * MediaException subtype, built either empty or around a causing Throwable.
 */
package nemesis;

public class ExtractorException extends MediaException {
    public ExtractorException() {
    }

    public ExtractorException(Throwable th) {
        super(th);
    }
}
