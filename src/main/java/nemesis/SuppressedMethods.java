/*
 * Runs once at class load: it scans Throwable's public methods and stores the first addSuppressed
 * that takes exactly one Throwable, leaving the field null if none matches.
 */
package nemesis;

import java.lang.reflect.Method;

/**
 * Looks up {@code Throwable.addSuppressed(Throwable)} reflectively; {@code null} if it is absent.
 */
public abstract class SuppressedMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] ms = Throwable.class.getMethods();
        Method as = null;

        int n = ms.length;

        for (int i = 0; i < n; i++) {
            Method m = ms[i];
            if (!"addSuppressed".equals(m.getName())) { continue; }
            Class<?>[] ts = m.getParameterTypes();

            // A method with any other number of parameters yields null here, which never equals
            // Throwable.class, so that method is skipped.
            if (Throwable.class.equals(ts.length == 1 ? ts[0] : null)) {
                as = m;
                break;
            }
        }

        addSuppressedMethod = as;

        for (Method m : ms) {
            if ("getSuppressed".equals(m.getName())) {
                break;
            }
        }
    }
}
