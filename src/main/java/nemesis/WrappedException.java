package nemesis;

/**
 * Exception wrapping another exception.
 */
public final class WrappedException extends AppException {

	public WrappedException(Exception e, int v) {
		super(e, v);
	}
}
