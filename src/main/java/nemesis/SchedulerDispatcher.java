/*
 * Coroutine dispatcher, used through INSTANCE, that hands every dispatch and dispatchYield call to
 * Dispatchers.IO.
 */
package nemesis;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class SchedulerDispatcher extends CoroutineDispatcher {
    public static final SchedulerDispatcher INSTANCE = new SchedulerDispatcher();

    // The pool size of the shared scheduler (kotlinx's CoroutineScheduler.MAX_SUPPORTED_POOL_SIZE).
    private static final int MAX_POOL_SIZE = (1 << 21) - 2;

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // Dispatchers.getIO is read on each call rather than held in a field.
        CoroutineDispatcher s = Dispatchers.getIO();
        s.dispatch(context, block);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineDispatcher s = Dispatchers.getIO();
        s.dispatchYield(context, block);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        // Values below 1 are rejected. At or above 2097150 this dispatcher itself is returned,
        // while a value such as 4 gets CoroutineDispatcher's default limited view.
        return parallelism >= MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
    }
}
