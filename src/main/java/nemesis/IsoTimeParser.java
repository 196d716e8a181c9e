package nemesis;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses an ISO 8601 time (2014-06-19T23:07:42Z or with an offset) into milliseconds since the epoch. */
public final class IsoTimeParser implements ParsedLoadable.Parser {
    public static final Pattern TIMESTAMP_WITH_TIMEZONE = Pattern.compile("(.+?)(Z|((\\+|-|−)(\\d\\d)(:?(\\d\\d))?))");

    @Override
    public Object parse(Uri uri, InputStream input) throws IOException {
        String line = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)).readLine();
        try {
            Matcher matcher = TIMESTAMP_WITH_TIMEZONE.matcher(line == null ? "" : line);
            if (!matcher.matches()) {
                throw ParserException.create("Couldn't parse timestamp: " + line, null);
            }
            String timestampWithoutTimezone = matcher.group(1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            long timestampMs = format.parse(timestampWithoutTimezone).getTime();
            if (!"Z".equals(matcher.group(2))) {
                long sign = "+".equals(matcher.group(4)) ? 1 : -1;
                long hours = Long.parseLong(matcher.group(5));
                String minutesString = matcher.group(7);
                long minutes = minutesString == null || minutesString.isEmpty() ? 0 : Long.parseLong(minutesString);
                timestampMs -= sign * ((hours * 60 + minutes) * 60 * 1000);
            }
            return timestampMs;
        } catch (ParseException e) {
            throw ParserException.create(null, e);
        }
    }
}
