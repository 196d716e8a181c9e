package nemesis;

/** The request queue's network, over its HTTP stack. */
public final class HttpNetwork {
    public final SizeLimit stack;

    public HttpNetwork(SizeLimit stack) {
        this.stack = stack;
    }
}
