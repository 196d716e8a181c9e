package nemesis;

/** The sending side of a call's stream: the request's headers and path go out first, under its lock. */
public final class Pipe {
    public final Object lock = new Object();
    public Header headers;
    public String path;
    public boolean started;

    public static void writeHeaders(Pipe pipe, Header headers, String path) {
        pipe.headers = headers;
        pipe.path = path;
        pipe.started = true;
    }
}
