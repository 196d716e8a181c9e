package nemesis;

import android.net.Uri;
import android.util.Base64;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** RTSP messages (RFC 2326): their first lines, methods, user info, authentication and session headers. */
public final class RtspUtils {
    public static final String LINE_SEPARATOR = "\r\n";
    public static final Pattern REQUEST_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern STATUS_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    private static final Pattern SESSION_PATTERN = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH_PATTERN = Pattern.compile("(Basic|Digest)\\s+(.+)");
    private static final Pattern AUTH_PARAM_PATTERN = Pattern.compile("([\\w]+)=\"?([^\",]*)\"?");
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    /** The user name and password that an rtsp:// address carries. */
    public static final class Credentials {
        public final String username;
        public final String password;

        public Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** What a WWW-Authenticate header asks for: type 1 Basic, 2 Digest. */
    public static final class AuthInfo {
        public final int type;
        public final String realm;
        public final String nonce;
        public final String opaque;

        public AuthInfo(int type, String realm, String nonce, String opaque) {
            this.type = type;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }

        /** The Authorization header's value for a request of the method to the uri. */
        public String authorization(Credentials credentials, Uri uri, int method) {
            if (type == 1) {
                byte[] pair = (credentials.username + ":" + credentials.password).getBytes(StandardCharsets.UTF_8);
                return "Basic " + Base64.encodeToString(pair, Base64.NO_WRAP);
            }
            try {
                String ha1 = md5Hex(credentials.username + ":" + realm + ":" + credentials.password);
                String ha2 = md5Hex(methodName(method) + ":" + uri);
                String response = md5Hex(ha1 + ":" + nonce + ":" + ha2);
                String value = "Digest username=\"" + credentials.username + "\", realm=\"" + realm + "\", nonce=\""
                        + nonce + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
                return opaque.isEmpty() ? value : value + ", opaque=\"" + opaque + "\"";
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private RtspUtils() {
    }

    static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format(Locale.US, "%02x", b));
        }
        return hex.toString();
    }

    public static String methodName(int method) {
        if (method <= 0 || method >= METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method];
    }

    public static int parseMethod(String name) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException();
    }

    /** The methods of a Public header ("OPTIONS, DESCRIBE, ..."); none for a missing header. */
    public static List<Integer> parseMethods(String header) {
        ImmutableList.Builder<Integer> methods = ImmutableList.builder();
        if (header == null) {
            return methods.build();
        }
        for (String name : header.split(",\\s?")) {
            methods.add(parseMethod(name.trim()));
        }
        return methods.build();
    }

    public static Uri normalizeUri(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String authority = uri.getEncodedAuthority();
        int at = authority.indexOf('@');
        return uri.buildUpon().encodedAuthority(authority.substring(at + 1)).build();
    }

    public static Credentials extractCredentials(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        int colon = userInfo.indexOf(':');
        return new Credentials(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    public static AuthInfo parseAuthHeader(String header) throws ParserException {
        Matcher matcher = AUTH_PATTERN.matcher(header);
        if (!matcher.find()) {
            throw ParserException.create("Invalid WWW-Authenticate header " + header, null);
        }
        String realm = "";
        String nonce = "";
        String opaque = "";
        Matcher params = AUTH_PARAM_PATTERN.matcher(matcher.group(2));
        while (params.find()) {
            String key = params.group(1).toLowerCase(Locale.US);
            if (key.equals("realm")) {
                realm = params.group(2);
            } else if (key.equals("nonce")) {
                nonce = params.group(2);
            } else if (key.equals("opaque")) {
                opaque = params.group(2);
            }
        }
        if (matcher.group(1).equals("Basic")) {
            return new AuthInfo(1, realm, "", "");
        }
        if (realm.isEmpty() || nonce.isEmpty()) {
            throw ParserException.create("Invalid WWW-Authenticate header " + header, null);
        }
        return new AuthInfo(2, realm, nonce, opaque);
    }

    public static SessionInfo parseSession(String header) throws ParserException {
        Matcher matcher = SESSION_PATTERN.matcher(header);
        if (!matcher.matches()) {
            throw ParserException.create(header, null);
        }
        long timeoutMs = 60000L;
        if (matcher.group(2) != null) {
            try {
                timeoutMs = Integer.parseInt(matcher.group(2)) * 1000L;
            } catch (NumberFormatException e) {
                throw ParserException.create(header, e);
            }
        }
        return new SessionInfo(matcher.group(1), timeoutMs);
    }

    /** A request's lines: the request line, the headers, an empty line and the body. */
    public static List<String> serializeRequest(PendingRequest request) {
        ImmutableList.Builder<String> lines = ImmutableList.builder();
        lines.add(methodName(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, String> header : request.headers.names.entries()) {
            lines.add(header.getKey() + ": " + header.getValue());
        }
        lines.add("");
        lines.add(request.body);
        return lines.build();
    }

    /** The bytes of a message: its lines joined by CRLF. */
    public static byte[] toBytes(List<String> lines) {
        return Joiner.on(LINE_SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
    }
}
