package nemesis;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

        void onPlaybackStarted(long startPositionUs, List<RtspUriResolver> trackTimings);

        void onPlaybackError(JsonParseException error);
    }

    /** The connection's two directions: lines written out on a sender thread, messages read in on a reader thread. */
    public static final class Channel {
        public final OutputStream output;
        private final ExecutorService sender = Executors.newSingleThreadExecutor();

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

        /**
         * Reads messages (lines to an empty line, then Content-Length bytes of body) until the stream ends,
         * handing each to the sink on the reader thread (whose owner posts DispatchTask3 kind 20 with them).
         */
        public void receive(InputStream input, MessageSink sink) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        while (true) {
                            ImmutableList.Builder<String> lines = ImmutableList.builder();
                            int contentLength = 0;
                            String line = reader.readLine();
                            if (line == null) {
                                return;
                            }
                            while (line != null && !line.isEmpty()) {
                                lines.add(line);
                                if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                                    contentLength = Integer.parseInt(line.substring(15).trim());
                                }
                                line = reader.readLine();
                            }
                            lines.add("");
                            char[] body = new char[contentLength];
                            int read = 0;
                            while (read < contentLength) {
                                int n = reader.read(body, read, contentLength - read);
                                if (n < 0) {
                                    break;
                                }
                                read += n;
                            }
                            lines.add(new String(body, 0, read));
                            sink.onMessage(lines.build());
                        }
                    } catch (IOException | NumberFormatException e) {
                        sink.onError(e);
                    }
                }
            }).start();
        }
    }

    /** Receives the messages a channel reads, and the error that ends its reading. */
    public interface MessageSink {
        void onMessage(List<String> lines);

        void onError(Exception error);
    }

    public final AppInfo requestSender;
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final ErrorReporter errorReporter;
    public final PlaybackListener playbackListener;
    public final String userAgent;
    public final Channel messageChannel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Tracks still to set up: their address and Transport header. */
    public final ArrayDeque<String[]> pendingSetups = new ArrayDeque<>();
    public KeepAliveTask keepAlive;
    public Uri uri;
    public String sessionId;
    public int state = -1;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public RtspUtils.Credentials credentials;
    public RtspUtils.AuthInfo authInfo;
    public boolean authRetried;
    public boolean described;

    public RtspSession(ErrorReporter errorReporter, PlaybackListener playbackListener, String userAgent, Uri uri,
            OutputStream output) {
        this.errorReporter = errorReporter;
        this.playbackListener = playbackListener;
        this.userAgent = userAgent;
        this.uri = RtspUtils.normalizeUri(uri);
        this.credentials = RtspUtils.extractCredentials(uri);
        this.messageChannel = new Channel(output);
        this.requestSender = new AppInfo(this);
    }

    /** Starts the session with an OPTIONS request. */
    public void start() {
        state = 0;
        requestSender.send(requestSender.buildRequest(4, sessionId, ImmutableMap.of(), uri));
    }

    /** Sets up the next pending track, or tells the listener that all are set up. */
    public void continueSetup() {
        String[] track = pendingSetups.pollFirst();
        if (track == null) {
            playbackListener.onSetupCompleted();
            return;
        }
        requestSender.send(requestSender.buildRequest(10, sessionId, ImmutableMap.of("Transport", track[1]),
                Uri.parse(track[0])));
    }

    public static void fail(RtspSession session, Throwable error) {
        JsonParseException failure = error instanceof JsonParseException
                ? (JsonParseException) error : new JsonParseException(error);
        if (session.described) {
            session.playbackListener.onPlaybackError(failure);
        } else {
            String message = error.getMessage();
            session.errorReporter.report(message == null ? "" : message, error);
        }
    }
}
