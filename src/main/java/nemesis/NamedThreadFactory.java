/*
 * ThreadFactory that gives every new thread the same fixed name; threads are returned unstarted,
 * with otherwise default settings.
 */
package nemesis;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String name) {
        threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, threadName);
    }
}
