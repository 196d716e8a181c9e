package nemesis;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;
import java.util.Map;

/** An RTSP message's headers: names in their standard spelling, each with its values in order. */
public final class HeaderMap {
    private static final String[] STANDARD_NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
            "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    public final ImmutableListMultimap<String, String> names;

    public HeaderMap(ImmutableListMultimap<String, String> names) {
        this.names = names;
    }

    /** Headers from "Name: value" lines; lines without a colon are skipped. */
    public static HeaderMap parse(List<String> lines) {
        ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();
        for (String line : lines) {
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                builder.put(canonicalName(parts[0].trim()), parts[1].trim());
            }
        }
        return new HeaderMap(builder.build());
    }

    /** The common headers of a message: User-Agent, CSeq and, when there is one, Session. */
    public static HeaderMap of(int cseq, String userAgent, String sessionId) {
        return with(cseq, userAgent, sessionId, null);
    }

    public static HeaderMap with(int cseq, String userAgent, String sessionId, Map<String, String> extra) {
        ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();
        builder.put("User-Agent", userAgent);
        builder.put("CSeq", String.valueOf(cseq));
        if (sessionId != null) {
            builder.put("Session", sessionId);
        }
        if (extra != null) {
            for (Map.Entry<String, String> header : extra.entrySet()) {
                builder.put(canonicalName(header.getKey()), header.getValue());
            }
        }
        return new HeaderMap(builder.build());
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
