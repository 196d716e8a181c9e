package nemesis;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An RTSP Range header in npt time: where playback starts and stops, in ms (stop -9223372036854775807 when open). */
public final class RangeValue {
    public static final RangeValue DEFAULT = new RangeValue(0L, -9223372036854775807L);
    private static final Pattern NPT_PATTERN = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startMs;
    public final long stopMs;

    public RangeValue(long startMs, long stopMs) {
        this.startMs = startMs;
        this.stopMs = stopMs;
    }

    public static RangeValue parse(String header) throws ParserException {
        Matcher matcher = NPT_PATTERN.matcher(header);
        if (!matcher.matches()) {
            throw ParserException.create(header, null);
        }
        try {
            String start = matcher.group(1);
            long startMs = start.equals("now") ? 0L : (long) (Float.parseFloat(start) * 1000f);
            String stop = matcher.group(2);
            long stopMs = stop == null ? -9223372036854775807L : (long) (Float.parseFloat(stop) * 1000f);
            if (stop != null && stopMs < startMs) {
                throw ParserException.create(header, null);
            }
            return new RangeValue(startMs, stopMs);
        } catch (NumberFormatException e) {
            throw ParserException.create(header, e);
        }
    }
}
