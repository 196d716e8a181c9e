package nemesis;

import com.google.common.collect.ImmutableListMultimap;

/** Reads an SDP body (RFC 4566): each "t=value" line, in order, under its one-letter type. */
public final class SessionDescriptionParser {
    private SessionDescriptionParser() {
    }

    public static ImmutableListMultimap<String, String> parse(String body) throws ParserException {
        ImmutableListMultimap.Builder<String, String> fields = ImmutableListMultimap.builder();
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.create("Malformed SDP line: " + line, null);
            }
            fields.put(line.substring(0, 1), line.substring(2));
        }
        return fields.build();
    }
}
