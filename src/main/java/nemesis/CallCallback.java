package nemesis;

import com.google.common.collect.ImmutableListMultimap;

/**
 * A callback bound to the value it was made for. Made with a kind: a chat socket's listener (value: its
 * address, payload: the ChatPanel), an RTSP session's message listener (payload: the RtspSession), or
 * kind 4, a DESCRIBE answer (value: its headers, payload: the session description).
 */
public final class CallCallback {
    public final Object value;
    public final int kind;
    public final Object payload;

    public CallCallback(int kind, Object value, Object payload) {
        this.kind = kind;
        this.value = value;
        this.payload = payload;
    }

    /** The session's DESCRIBE answer: the listener learns the session's description. */
    public void deliver(CallCallback describeResponse) {
        RtspSession session = (RtspSession) payload;
        session.described = true;
        session.playbackListener.onSessionDescribed((HeaderMap) describeResponse.value,
                (ImmutableListMultimap<String, String>) describeResponse.payload);
    }

    /** An ANNOUNCE answer: nothing follows it. */
    public void complete() {
    }

    public void invoke() {
    }
}
