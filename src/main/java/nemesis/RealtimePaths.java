package nemesis;

/**
 * Path keys for the special ".info" node and the server time offset, authentication and connection
 * entries.
 */
public abstract class RealtimePaths {
    public static final PathKey INFO_PATH = PathKey.fromString(".info");
    public static final PathKey SERVER_TIME_OFFSET = PathKey.fromString("serverTimeOffset");
    public static final PathKey AUTHENTICATED = PathKey.fromString("authenticated");
    public static final PathKey CONNECTED = PathKey.fromString("connected");
}
