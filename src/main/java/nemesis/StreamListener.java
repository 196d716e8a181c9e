package nemesis;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.StreamListener.MessageProducer;

/** Told of a client stream's headers, messages, readiness and close. */
public interface StreamListener {
    void onHeaders(Metadata headers);

    void onMessages(MessageProducer batch);

    void onReady();

    void onClosed(Status status, ClientStreamListener.RpcProgress progress, Metadata headers);
}
