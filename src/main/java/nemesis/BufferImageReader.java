/*
 * Serves two unrelated roles, chosen by which constructor built the instance. Built from a
 * ByteBuffer, header parsers and an array pool, it reads image orientation and type and decodes a
 * bitmap from that buffer. Built from a measurement service, an app id and an upload batch, it
 * handles the network result of uploading that batch. The three generic fields hold different
 * types in each role, and the casts in each method assume the matching constructor was used.
 */
package nemesis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BufferImageReader implements ErrorReporter2, ImageDataReader {
    /**
     * Holds the ByteBuffer in the image role and the app id string in the upload role.
     */
    public final Comparable key;
    public final Object value;
    public final Object config;

    /**
     * Upload role: report() later casts the fields back to these types.
     */
    public BufferImageReader(MeasurementService service, String appId, UploadBatch batch) {
        this.key = appId;
        this.value = batch;
        this.config = service;
    }

    /**
     * Image role: the parser list is tried in order by getOrientation and getImageType.
     */
    public BufferImageReader(ByteBuffer buffer, ArrayList parsers, ArrayPool pool) {
        this.key = buffer;
        this.value = parsers;
        this.config = pool;
    }

    @Override
    public int getOrientation() throws IOException {
        List parsers = (List) this.value;
        ByteBuffer buffer = BufferUtils.rewind((ByteBuffer) this.key);
        ArrayPool pool = (ArrayPool) this.config;
        // A null from BufferUtils.rewind is reported as unknown orientation (-1) without asking
        // any parser.
        if (buffer == null) {
            return -1;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser reader = (ImageHeaderParser) parsers.get(i);
            try {
                // Each parser reads from the same buffer, so its position is reset to 0 after
                // every attempt, whether it returns or throws. The next parser, or a later decode,
                // then starts from the beginning. The first result other than -1 wins; if all
                // parsers give -1, so does this method.
                int orientation = reader.getOrientation(buffer, pool);
                ((Buffer) buffer).position(0);
                if (orientation != -1) {
                    return orientation;
                }
            } catch (Throwable th) {
                ((Buffer) buffer).position(0);
                throw th;
            }
        }
        return -1;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        return ImageHeaderParserUtils.getType((List) this.value, BufferUtils.rewind((ByteBuffer) this.key));
    }

    @Override
    public void report(String url, int status, Throwable error, byte[] body, Map headers) {
        long rowId = ((UploadBatch) this.value).rowId;
        MeasurementService service = (MeasurementService) this.config;
        String appId = (String) this.key;
        service.getScheduler().checkOnThread();
        service.checkInitialized();
        try {
            // A null body becomes empty so the failure log below can still build a preview.
            byte[] responseBody = body == null ? new byte[0] : body;
            if ((status == 200 || status == 204) && error == null) {
                MeasurementDatabase database = service.database;
                MeasurementService.ensureInitialized(database);
                // On success the batch row is removed from the queue before any further upload is
                // considered.
                database.deleteQueuedBatch(rowId);
                service.getLogger().verbose.log("Successfully uploaded batch from upload queue. appId, status", appId, status);
                if (service.getConfig().isEnabled(null, MeasurementFlags.PROCESS_UPLOAD_QUEUE)) {
                    NetworkStateMonitor networkMonitor = service.networkMonitor;
                    MeasurementService.ensureInitialized(networkMonitor);
                    if (networkMonitor.isNetworkConnected()) {
                        MeasurementDatabase queueDatabase = service.database;
                        MeasurementService.ensureInitialized(queueDatabase);
                        if (queueDatabase.hasQueuedBatches(appId)) {
                            // If more batches wait for this app and the network is up, uploading
                            // continues at once and the schedule update below is skipped. The
                            // finally block still runs.
                            service.processQueue(appId);
                            return;
                        }
                    }
                }
                service.updateUploadSchedule();
                return;
            }
            String text = new String(responseBody, StandardCharsets.UTF_8);
            // Logs at most the first 32 characters of the body, and only when there is no error
            // object. For example, a 500-character error page is cut to 32 characters.
            String preview = text.substring(0, Math.min(32, text.length()));
            service.getLogger().warnings.log("Network upload failed. Will retry later. appId, status, error", appId, status, error == null ? preview : error);
            MeasurementDatabase failedDatabase = service.database;
            MeasurementService.ensureInitialized(failedDatabase);
            // On failure the batch stays queued and is marked for a later retry, not deleted.
            failedDatabase.retryQueuedBatch(rowId);
            service.updateUploadSchedule();
        } finally {
            // Runs on every path, including the early return and any exception, so the uploading
            // flag is cleared and pending work is flushed once the upload ends.
            service.uploading = false;
            service.flushPendingWork();
        }
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        ByteBuffer buffer = BufferUtils.rewind((ByteBuffer) this.key);
        // Decodes from a stream over the rewound buffer, so a previous parser read does not shift
        // the start of the data.
        return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options);
    }

    @Override
    public void release() {
    }
}
