package nemesis;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The device's Android version. */
public final class SdkInfo {
    public static final Pattern XS_DATE_TIME = Pattern.compile("(\\d\\d\\d\\d)\\-(\\d\\d)\\-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)([\\.,](\\d+))?([Zz]|((\\+|\\-)(\\d?\\d):?(\\d\\d)))?");
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int version = SDK_INT;

    private SdkInfo() {
    }

    /** value * multiplier / divisor without overflowing where the operands divide evenly. */
    public static long scale(long value, long multiplier, int divisor) {
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return value / (divisor / multiplier);
        }
        if (divisor < multiplier && multiplier % divisor == 0) {
            return value * (multiplier / divisor);
        }
        return (long) (value * ((double) multiplier / divisor));
    }

    /** Milliseconds to microseconds; the unset time (-9223372036854775807) stays unset. */
    public static long toMicros(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000L;
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The milliseconds since the epoch of an xs:dateTime value (2014-06-19T23:07:42.5+01:00). */
    public static long parseXsDateTime(String value) throws ParserException {
        Matcher matcher = XS_DATE_TIME.matcher(value);
        if (!matcher.matches()) {
            throw ParserException.create("Invalid date/time format: " + value, null);
        }
        int timezoneShift;
        if (matcher.group(9) == null || matcher.group(9).equalsIgnoreCase("Z")) {
            timezoneShift = 0;
        } else {
            timezoneShift = Integer.parseInt(matcher.group(12)) * 60 + Integer.parseInt(matcher.group(13));
            if ("-".equals(matcher.group(11))) {
                timezoneShift *= -1;
            }
        }
        Calendar dateTime = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        dateTime.clear();
        dateTime.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1, Integer.parseInt(matcher.group(3)),
                Integer.parseInt(matcher.group(4)), Integer.parseInt(matcher.group(5)), Integer.parseInt(matcher.group(6)));
        if (matcher.group(8) != null && !matcher.group(8).isEmpty()) {
            dateTime.set(Calendar.MILLISECOND, (int) (Double.parseDouble("0." + matcher.group(8)) * 1000));
        }
        long time = dateTime.getTimeInMillis();
        return timezoneShift != 0 ? time - timezoneShift * 60000L : time;
    }

    /** A handler on the current thread's looper, or on the main looper when the thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
