package stubs.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native engine's state: the calls that the Java side made into it (name and
 * arguments, in order) and the values it holds. The engine shadows write here; a run reads what
 * reached the engine from calls(), and set() does the engine's part (a ping measured by a server
 * connection, for instance). The engine's calls into the game's Java side are made by post (a call
 * on the main looper, as the engine posts them, done when post returns) and play (the same call
 * written as text: "field.method(arg,...)" on a field of the activity or a view of its layout by id,
 * or "method(arg,...)" on the activity itself; the arguments are numbers, true/false or words, and
 * an array's items are split by '|').
 */
public final class Engine {

    private static final List<String> calls = new ArrayList<>();
    private static final Map<String, Object> values = new HashMap<>();

    private Engine() {
    }

    static synchronized void call(String name, Object... args) {
        calls.add(args.length == 0 ? name : name + Arrays.toString(args));
        if (args.length == 1) {
            values.put(name, args[0]);
        }
    }

    public static synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public static synchronized Object get(String name, Object fallback) {
        return values.getOrDefault(name, fallback);
    }

    public static synchronized void set(String name, Object value) {
        values.put(name, value);
    }

    public static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void play(Activity activity, String step) throws ReflectiveOperationException {
        int open = step.indexOf('(');
        String path = step.substring(0, open);
        String[] args = step.substring(open + 1, step.lastIndexOf(')')).split(",", -1);
        int dot = path.lastIndexOf('.');
        Object target = dot < 0 ? activity : part(activity, path.substring(0, dot));
        String name = path.substring(dot + 1);
        int count = args.length == 1 && args[0].isEmpty() ? 0 : args.length;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                Object[] values = new Object[count];
                for (int i = 0; i < count; i++) {
                    values[i] = value(method.getParameterTypes()[i], args[i].trim());
                }
                post(() -> {
                    try {
                        method.invoke(target, values);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(step, e);
                    }
                });
                return;
            }
        }
        throw new NoSuchMethodException(step);
    }

    private static Object part(Activity activity, String name) throws ReflectiveOperationException {
        for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(activity);
            } catch (NoSuchFieldException notHere) {
                // the field is declared higher up, or the name is a view's id
            }
        }
        View view = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        if (view == null) {
            throw new NoSuchFieldException(name);
        }
        return view;
    }

    private static Object value(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == String[].class) {
            return text.split("\\|");
        } else if (type == int[].class) {
            return Arrays.stream(text.split("\\|")).mapToInt(Integer::parseInt).toArray();
        }
        return text;
    }

    public static synchronized void reset() {
        calls.clear();
        values.clear();
    }
}
