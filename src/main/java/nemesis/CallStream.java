package nemesis;

import io.grpc.Compressor;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.Status;
import io.grpc.internal.InsightBuilder;

import java.io.InputStream;

/** A client call's stream as ServiceHub forwards it (kinds 23/24): the calls it passes on to its delegate. */
public interface CallStream {
    void start(StreamListener listener);

    void request(int count);

    void writeMessage(InputStream message);

    void flush();

    void halfClose();

    void cancel(Status status);

    boolean isReady();

    void optimizeExecution();

    void drainPending();

    void setCompressor(Compressor compressor);

    void setDecompressors(DecompressorRegistry decompressors);

    void setDeadline(Deadline deadline);

    void setMessageLimit(int limit);

    void appendInsight(InsightBuilder insight);
}
