/*
 * Array helpers together with two shared constants, an empty String array and the UTF-8 charset.
 */
package nemesis;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ArrayUtil {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Keeps each element of first that equals one in second, in first's order and with first's
     * duplicates, returned as a String array: ["a","b","a"] and ["a"] give ["a","a"].
     */
    public static Object[] intersect(Object[] first, Object[] second) {
        ArrayList result = new ArrayList();
        for (Object element : first) {
            for (Object candidate : second) {
                if (element.equals(candidate)) {
                    result.add(candidate);
                    break;
                }
            }
        }
        return result.toArray((Object[]) Array.newInstance(String.class, result.size()));
    }
}
