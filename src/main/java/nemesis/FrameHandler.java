package nemesis;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;

import com.fenviza.game.gui.video.VideoMaterialManager;

import java.nio.ByteBuffer;

/**
 * Hands each frame of a video material's image reader to the engine (nativePushFrame): a YUV_420_888
 * frame as I420 planes, any other format (RGBA from a virtual display) as its tightly packed first plane.
 */
public final class FrameHandler implements ImageReader.OnImageAvailableListener {
    public final int materialId;
    private ByteBuffer buffer;

    public FrameHandler(int materialId) {
        this.materialId = materialId;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int format = image.getFormat();
            Image.Plane[] planes = image.getPlanes();
            int size = format == ImageFormat.YUV_420_888 ? width * height * 3 / 2 : width * height * planes[0].getPixelStride();
            if (buffer == null || buffer.capacity() != size) {
                buffer = ByteBuffer.allocateDirect(size);
            }
            buffer.clear();
            if (format == ImageFormat.YUV_420_888) {
                copyPlane(planes[0], width, height, planes[0].getPixelStride(), buffer);
                copyPlane(planes[1], width / 2, height / 2, planes[1].getPixelStride(), buffer);
                copyPlane(planes[2], width / 2, height / 2, planes[2].getPixelStride(), buffer);
            } else {
                copyPlane(planes[0], width * planes[0].getPixelStride(), height, 1, buffer);
            }
            buffer.flip();
            VideoMaterialManager.nativePushFrame(materialId, buffer, format, width, height);
        } catch (Throwable ignored) {
        } finally {
            if (image != null) {
                image.close();
            }
        }
    }

    // Copies count samples of each of rows rows, step bytes apart, dropping the row padding.
    private static void copyPlane(Image.Plane plane, int count, int rows, int step, ByteBuffer out) {
        ByteBuffer in = plane.getBuffer();
        int rowStride = plane.getRowStride();
        for (int row = 0; row < rows; row++) {
            int start = row * rowStride;
            for (int i = 0; i < count; i++) {
                int at = start + i * step;
                if (at >= in.limit()) {
                    return;
                }
                out.put(in.get(at));
            }
        }
    }
}
