package nemesis;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

/** One track's timing of an RTP-Info header: its address resolved against the session's, RTP timestamp and first sequence number. */
public final class RtpInfo {
    public final Uri uri;
    public final long rtpTimestamp;
    public final int sequenceNumber;

    public RtpInfo(Uri uri, long rtpTimestamp, int sequenceNumber) {
        this.uri = uri;
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
    }

    /** The tracks of an RTP-Info header ("url=...;seq=...;rtptime=..., ..."). */
    public static ImmutableList<RtpInfo> resolve(Uri base, String header) throws ParserException {
        ImmutableList.Builder<RtpInfo> tracks = ImmutableList.builder();
        for (String track : header.split(",")) {
            Uri uri = null;
            long rtpTimestamp = -9223372036854775807L;
            int sequenceNumber = -1;
            for (String attribute : track.split(";")) {
                int equals = attribute.indexOf('=');
                if (equals < 0) {
                    throw ParserException.create(attribute, null);
                }
                String key = attribute.substring(0, equals).trim();
                String value = attribute.substring(equals + 1).trim();
                try {
                    if (key.equals("url")) {
                        uri = resolveUri(base, value);
                    } else if (key.equals("seq")) {
                        sequenceNumber = Integer.parseInt(value);
                    } else if (key.equals("rtptime")) {
                        rtpTimestamp = Long.parseLong(value);
                    } else {
                        throw ParserException.create(key, null);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.create(attribute, e);
                }
            }
            if (uri == null || uri.getScheme() == null || (sequenceNumber == -1 && rtpTimestamp == -9223372036854775807L)) {
                throw ParserException.create(track, null);
            }
            tracks.add(new RtpInfo(uri, rtpTimestamp, sequenceNumber));
        }
        return tracks.build();
    }

    static Uri resolveUri(Uri base, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isAbsolute()) {
            return uri;
        }
        String baseText = base.toString();
        return Uri.parse(baseText.endsWith("/") || url.startsWith("/") ? baseText + url : baseText + "/" + url);
    }
}
