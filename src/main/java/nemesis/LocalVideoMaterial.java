package nemesis;

import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.os.HandlerThread;

import com.fenviza.game.gui.video.VideoMaterialManager;
import com.fenviza.launcher.TypedRunnable;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.Closeable;

/**
 * A video material played from a local file, through its player: the decoded frames go to an image
 * reader of the video's size on the material's own thread, which hands them to the engine; the sound
 * plays through the player, looping. Stopped, TypedRunnable kind 23 releases the player and closes
 * the reader on its thread.
 */
public final class LocalVideoMaterial implements VideoMaterial {
    public final NvEventQueueActivity activity;
    public final int materialId;
    public final String path;
    public Player player;
    public SafeCloser closer;
    private ImageReader reader;

    public LocalVideoMaterial(NvEventQueueActivity activity, int materialId, String path, int height, int width) {
        this.activity = activity;
        this.materialId = materialId;
        this.path = path;
    }

    @Override
    public void start() {
        activity.runOnUiThread(this::open);
    }

    @Override
    public void resume() {
        activity.runOnUiThread(() -> {
            MediaPlayer media = player != null ? player.mediaPlayer : null;
            if (media != null && player.prepared && !media.isPlaying()) {
                media.start();
            }
            if (player != null) {
                player.paused = false;
            }
        });
    }

    @Override
    public void pause() {
        activity.runOnUiThread(() -> {
            MediaPlayer media = player != null ? player.mediaPlayer : null;
            if (media != null && player.prepared && media.isPlaying()) {
                media.pause();
            }
            if (player != null) {
                player.paused = true;
            }
        });
    }

    @Override
    public void stop() {
        SafeCloser c = closer;
        closer = null;
        activity.runOnUiThread(new TypedRunnable(23, this, c));
    }

    private void open() {
        if (player != null) {
            return;
        }
        HandlerThread thread = new HandlerThread(path);
        thread.start();
        closer = new SafeCloser((Closeable) this::closeReader, thread);
        Player holder = new Player(activity);
        MediaPlayer media = new MediaPlayer();
        holder.mediaPlayer = media;
        player = holder;
        media.setLooping(true);
        media.setOnVideoSizeChangedListener((mp, w, h) -> {
            if (w <= 0 || h <= 0 || holder.mediaPlayer != mp) {
                return;
            }
            ImageReader current = reader;
            if (current != null && current.getWidth() == w && current.getHeight() == h) {
                return;
            }
            ImageReader next = ImageReader.newInstance(w, h, ImageFormat.YUV_420_888, 2);
            SafeCloser c = closer;
            if (c == null || c.handler == null) {
                next.close();
                return;
            }
            next.setOnImageAvailableListener(new FrameHandler(materialId), c.handler);
            mp.setSurface(next.getSurface());
            reader = next;
            if (current != null) {
                c.handler.post(current::close);
            }
        });
        media.setOnPreparedListener(mp -> {
            if (holder.mediaPlayer != mp) {
                return;
            }
            holder.prepared = true;
            if (!holder.paused) {
                mp.start();
            }
        });
        media.setOnErrorListener((mp, what, extra) -> {
            if (holder.mediaPlayer == mp) {
                VideoMaterialManager.nativeOnVideoError(materialId);
            }
            return true;
        });
        try {
            media.setDataSource(path);
            media.prepareAsync();
        } catch (Throwable error) {
            VideoMaterialManager.nativeOnVideoError(materialId);
        }
    }

    private void closeReader() {
        ImageReader r = reader;
        reader = null;
        if (r != null) {
            r.close();
        }
    }
}
