/*
 * Keeps an ExecutorService; provide calls the provider's get, reads its class, then always throws
 * ClassCastException.
 */
package nemesis;

import java.util.concurrent.ExecutorService;

public final class ExecutorVerifier implements Verifier {
	public final ExecutorService executor;

	public ExecutorVerifier(ExecutorService executor, ExecutorBinding binder) {
		this.executor = executor;
	}

	@Override
	public void provide(Provider c) {
		c.get().getClass();
		throw new ClassCastException();
	}
}
