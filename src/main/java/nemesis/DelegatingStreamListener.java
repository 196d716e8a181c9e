/*
 * Wraps a gRPC ClientStreamTracer and passes each overridden stream event straight to it, so the
 * wrapped tracer sees the same calls it would see alone. The one addition is in streamClosed.
 * There, the outcome is first counted as succeeded or failed on the tracker's CallStatsRecorder,
 * but only when its config has a reporter or a listener. The close is then forwarded. toString
 * shows only the delegate.
 */
package nemesis;

import com.google.common.base.MoreObjects;

import io.grpc.Attributes;
import io.grpc.ClientStreamTracer;
import io.grpc.Metadata;
import io.grpc.Status;

public final class DelegatingStreamListener extends ClientStreamTracer {
    /**
     * Source of the CallStatsRecorder whose counters streamClosed updates; it is read at close
     * time, not at construction.
     */
    public final TrackedCall tracker;
    /**
     * Tracer that receives every event this class overrides, including the close after counting.
     */
    public final ClientStreamTracer delegate;

    public DelegatingStreamListener(TrackedCall tracker, ClientStreamTracer delegate) {
        this.tracker = tracker;
        this.delegate = delegate;
    }

    @Override
    public final void createPendingStream() {
        this.delegate.createPendingStream();
    }

    @Override
    public final void outboundHeaders() {
        this.delegate.outboundHeaders();
    }

    @Override
    public final void outboundMessage(int seqNo) {
        this.delegate.outboundMessage(seqNo);
    }

    @Override
    public final void outboundMessageSent(int seqNo, long size, long uncompressedSize) {
        this.delegate.outboundMessageSent(seqNo, size, uncompressedSize);
    }

    @Override
    public final void inboundTrailers(Metadata trailers) {
        this.delegate.inboundTrailers(trailers);
    }

    @Override
    public final void outboundWireSize(long bytes) {
        this.delegate.outboundWireSize(bytes);
    }

    @Override
    public final void outboundUncompressedSize(long bytes) {
        this.delegate.outboundUncompressedSize(bytes);
    }

    @Override
    public final void inboundHeaders() {
        this.delegate.inboundHeaders();
    }

    @Override
    public final void inboundMessage(int seqNo) {
        this.delegate.inboundMessage(seqNo);
    }

    @Override
    public final void inboundMessageRead(int seqNo, long wireSize, long uncompressedSize) {
        this.delegate.inboundMessageRead(seqNo, wireSize, uncompressedSize);
    }

    @Override
    public final void inboundWireSize(long bytes) {
        this.delegate.inboundWireSize(bytes);
    }

    @Override
    public final void inboundUncompressedSize(long bytes) {
        this.delegate.inboundUncompressedSize(bytes);
    }

    @Override
    public final void streamClosed(Status status) {
        CallStatsRecorder recorder = this.tracker.wrapper;
        // Any non-OK status, cancellation included, lands in the failed counter.
        boolean ok = status.isOk();
        StatsConfig config = recorder.config;
        // Finished calls are only counted when something consumes the stats
        if (config.reporter != null || config.listener != null) {
            if (ok) {
                recorder.counters.succeeded.getAndIncrement();
            } else {
                recorder.counters.failed.getAndIncrement();
            }
        }
        // Forwarded whether or not anything was counted, so the delegate always learns the stream
        // closed.
        this.delegate.streamClosed(status);
    }

    @Override
    public final void streamCreated(Attributes attributes, Metadata headers) {
        this.delegate.streamCreated(attributes, headers);
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
        builder.add("delegate", this.delegate);
        return builder.toString();
    }
}
