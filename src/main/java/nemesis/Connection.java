package nemesis;

import io.grpc.MethodDescriptor;

/** One gRPC call's stream: its method, whether its request goes in the URL (GET), and the pipe it is sent through. */
public final class Connection {
    public final MethodDescriptor descriptor;
    public final Pipe pipe;
    public boolean useGet;

    public Connection(MethodDescriptor descriptor, Pipe pipe) {
        this.descriptor = descriptor;
        this.pipe = pipe;
    }
}
