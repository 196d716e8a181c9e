package nemesis;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.Collection;
import java.util.Map;

/** An RTSP message's headers: names in their standard spelling, each with its values in order. */
public final class HeaderMap {
    private static final String[] STANDARD_NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
            "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    public final ImmutableListMultimap<String, String> names;

    /** The headers a VariantHolder (kind 9) gathered: each name with its values in order. */
    public HeaderMap(VariantHolder holder) {
        ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();
        Map<String, Object> map = (Map<String, Object>) ((MultiDelegate) holder.payload).delegate;
        for (Map.Entry<String, Object> header : map.entrySet()) {
            builder.putAll(header.getKey(), (Collection<String>) header.getValue());
        }
        this.names = builder.build();
    }

    /** The standard spelling of a header name, matched without case; other names stay as they are. */
    public static String canonicalName(String name) {
        for (String standard : STANDARD_NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        ImmutableList<String> values = names.get(canonicalName(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
