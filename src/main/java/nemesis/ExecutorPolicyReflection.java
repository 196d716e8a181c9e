/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy by reflection once, during class
 * initialization, and keeps the result in a static field.
 */
package nemesis;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorPolicyReflection
{
   /**
    * Null when the lookup failed, so callers must check before invoking.
    */
   public static final Method removeOnCancelMethod;

   static
   {
      final Method method;
      {
         Method found = null;
         try
         {
            // Any Throwable raised by the lookup leaves found null.
            found = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
         }
         catch(Throwable ignored) { }
         method = found;
      }
      removeOnCancelMethod = method;
   }
}
