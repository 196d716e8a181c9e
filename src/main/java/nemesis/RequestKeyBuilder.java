package nemesis;

/** The values of a RequestKey, set one by one before it is made. */
public final class RequestKeyBuilder {
    public Object url;
    public int port;
    public Object path;
    public int flags;
    public Object token;
    public Object label;
    public int mode;
    public Object tag;
}
