package nemesis;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.common.collect.ImmutableListMultimap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An RTSP client session (RFC 2326). States: -1 not started, 0 init, 1 ready (set up), 2 playing.
 * Its requests go out through requestSender; the server's messages come back, on the handler's thread,
 * to DispatchTask3 kind 20 with the session's message listener (a CallCallback whose payload is the session).
 */
public final class RtspSession {

    /** Told what the session learns: its description, the end of setup, the start of playback, a failure. */
    public interface PlaybackListener {
        void onSessionDescribed(HeaderMap headers, ImmutableListMultimap<String, String> description);

        void onSetupCompleted();

        void onPlaybackStarted(long startPositionUs, List<RtpInfo> trackTimings);

        void onPlaybackError(MediaSourceException error);
    }

    /** The connection's outgoing direction: lines written out on a sender thread. */
    public static final class Channel {
        public final OutputStream output;
        private final ExecutorService sender = new ThreadPoolExecutor(
                0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        public Channel(OutputStream output) {
            this.output = output;
        }

        public void write(List<String> lines) {
            byte[] bytes = RtspUtils.toBytes(lines);
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        output.write(bytes);
                        output.flush();
                    } catch (IOException ignored) {
                    }
                }
            });
        }
    }

    public AppInfo requestSender;
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public ErrorReporter errorReporter;
    public PlaybackListener playbackListener;
    public String userAgent;
    public Channel messageChannel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public KeepAliveTask keepAlive;
    public Uri uri;
    public String sessionId;
    public int state = -1;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public RtspUtils.Credentials credentials;
    public RtspUtils.AuthInfo authInfo;
    public boolean authRetried;
    public boolean described;

    public void continueSetup() {
        playbackListener.onSetupCompleted();
    }

    public static void fail(RtspSession session, Throwable error) {
        MediaSourceException failure = error instanceof MediaSourceException
                ? (MediaSourceException) error : new MediaSourceException(error);
        if (session.described) {
            session.playbackListener.onPlaybackError(failure);
        } else {
            String message = error.getMessage();
            session.errorReporter.report(message == null ? "" : message, error);
        }
    }
}
