/*
 * Thread factory that wraps each runnable in a TaskRunnable of kind 3. It creates the thread with
 * the JDK default factory and gives every thread the same configured name.
 */
package nemesis;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory
{
   public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
   public final String        threadName;

   public NamedThreadFactory2(String threadName)
   {
      this.threadName = threadName;
   }

   @Override
   public final Thread newThread(Runnable runnable)
   {
      final TaskRunnable r = new TaskRunnable(3, runnable);
      final Thread thread  = defaultFactory.newThread(r);
      // No counter is appended, so threads made by this factory cannot be told apart by name.
      thread.setName(threadName);

      return thread;
   }
}
