/*
 * Implements several small media, flag and loader interfaces in one class; the mode given at
 * construction picks the behavior of extract, retrieveMetadata and get, and every other method
 * acts the same for any mode. extract and retrieveMetadata point an Android media reader at a file
 * descriptor, get reads one flag or config value from a provider, load computes a shared value
 * once under two locks, and build wraps a registry loader for Glide. No state is kept apart from
 * mode.
 */
package nemesis;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.StringLoader;

public final class MediaDataSource implements TimeSource, LengthResolver, LoaderFactory, PositionProvider, MediaDataExtractor, Releasable, Provider, LoadTask {
    /**
     * 6 selects the asset path in the two descriptor methods and 11 to 28 select a value in get;
     * any other number takes the default branches.
     */
    public final int mode;

    public MediaDataSource(int i) {
        this.mode = i;
    }

    @Override
    public final long elapsedRealtime() {
        // Android's elapsedRealtime counts milliseconds since boot including deep sleep, so it
        // does not jump when the wall clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long resolveLength(MediaInput inputBuffer) {
        return -1;
    }

    @Override
    public final void extract(MediaExtractor mediaExtractor, Object source) throws IOException {
        // Mode 6 passes the asset's start offset and length because an AssetFileDescriptor can
        // share one file with other assets, and reading the whole descriptor would take in the
        // neighbours too. Any other mode expects a ParcelFileDescriptor and reads it whole; a
        // source of the other type fails with a ClassCastException.
        switch (this.mode) {
            case 6:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
                mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                return;
            default:
                mediaExtractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public final PlaybackPosition createPosition() {
        // A new FixedPosition is built on each call, all holding the same constant.
        return new FixedPosition(-9223372036854775807L);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void retrieveMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        // Same split as extract, applied to a MediaMetadataRetriever.
        switch (this.mode) {
            case 6:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
                mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                return;
            default:
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public final Object get() {
        // Each mode from 11 to 28 reads one entry of a flag or config provider; every other mode,
        // including 6, falls to the TIME_SETTING read at the end.
        switch (this.mode) {
            case 11: {
                List registered = FlagRegistry.ALL;
                ClientFlags flags = (ClientFlags) ClientFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) ClientFlagValues.PRIMARY.read();
            }
            case 12: {
                List registered = FlagRegistry.ALL;
                ClientFlags flags = (ClientFlags) ClientFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) ClientFlagValues.SECONDARY.read();
            }
            case 13: {
                List registered = FlagRegistry.ALL;
                ServiceFlags flags = (ServiceFlags) ServiceFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) ServiceFlagValues.ENABLED.read();
            }
            case 14: {
                List registered = FlagRegistry.ALL;
                UploadFlags flags = (UploadFlags) UploadFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) UploadFlagValues.ENABLED.read();
            }
            case 15: {
                List registered = FlagRegistry.ALL;
                SessionFlagsProvider.INSTANCE.get();
                return (Boolean) SessionFlagValues.PRIMARY.read();
            }
            case 16: {
                List registered = FlagRegistry.ALL;
                SessionFlagsProvider.INSTANCE.get();
                return (Boolean) SessionFlagValues.SECONDARY.read();
            }
            case 17: {
                List registered = FlagRegistry.ALL;
                SessionFlagsProvider.INSTANCE.get();
                return (Boolean) SessionFlagValues.TERTIARY.read();
            }
            case 18: {
                List registered = FlagRegistry.ALL;
                AudienceFlags flags = (AudienceFlags) AudienceFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) AudienceFlagValues.ENABLED.read();
            }
            case 19: {
                List registered = FlagRegistry.ALL;
                ConsentFlagsProvider.INSTANCE.get();
                return (Boolean) ConsentFlagValues.PRIMARY.read();
            }
            case 20: {
                List registered = FlagRegistry.ALL;
                ConfigProvider.INSTANCE.get();
                // ENTRY_LIMIT is read as a Long and narrowed with an int cast, which keeps only
                // the low 32 bits: 4294967301 (2^32 + 5) would come back as 5. The same holds for
                // the other limit reads below.
                return Integer.valueOf((int) ((Long) ConfigValues.ENTRY_LIMIT.read()).longValue());
            }
            case 21: {
                List registered = FlagRegistry.ALL;
                ConsentFlagsProvider.INSTANCE.get();
                return (Boolean) ConsentFlagValues.SECONDARY.read();
            }
            case 22: {
                List registered = FlagRegistry.ALL;
                EventFlags flags = (EventFlags) EventFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) EventFlagValues.ENABLED.read();
            }
            case 23: {
                StorageFlags flags = (StorageFlags) StorageFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) StorageFlagValues.ENABLED.read();
            }
            case 24: {
                List registered = FlagRegistry.ALL;
                ConfigProvider.INSTANCE.get();
                return Integer.valueOf((int) ((Long) ConfigValues.PARAM_LIMIT.read()).longValue());
            }
            case 25: {
                NetworkFlags flags = (NetworkFlags) NetworkFlagsProvider.INSTANCE.delegate.value;
                return (Boolean) NetworkFlagValues.ENABLED.read();
            }
            case 26: {
                List registered = FlagRegistry.ALL;
                ConfigProvider.INSTANCE.get();
                return Integer.valueOf((int) ((Long) ConfigValues.NAME_LIMIT.read()).longValue());
            }
            case 27: {
                List registered = FlagRegistry.ALL;
                ConfigProvider.INSTANCE.get();
                return Integer.valueOf((int) ((Long) ConfigValues.VALUE_LIMIT.read()).longValue());
            }
            case 28: {
                List registered = FlagRegistry.ALL;
                ConfigProvider.INSTANCE.get();
                return (String) ConfigValues.STRING_SETTING.read();
            }
            default: {
                List registered = FlagRegistry.ALL;
                ConfigProvider.INSTANCE.get();
                return (Long) ConfigValues.TIME_SETTING.read();
            }
        }
    }

    @Override
    public final void seekTo(long j) {
    }

    @Override
    public final void load() throws IOException {
        // LOAD_LOCK makes concurrent callers queue, so computeValue runs at most once while no
        // call has finished, and STATE_LOCK is held only for the flag check and the write, not
        // during the computation.
        synchronized (OneTimeLoader.LOAD_LOCK) {
            synchronized (OneTimeLoader.STATE_LOCK) {
                if (OneTimeLoader.loaded) {
                    return;
                }
            }
            // If computeValue throws, loaded stays false and the next call to load tries again.
            long a = OneTimeLoader.computeValue();
            synchronized (OneTimeLoader.STATE_LOCK) {
                // Value and flag are written together under STATE_LOCK, so anything reading them
                // under that lock sees neither or both.
                OneTimeLoader.loadedValue = a;
                OneTimeLoader.loaded = true;
            }
        }
    }

    @Override
    public final ModelLoader build(LoaderRegistry registry) {
        // Glide's StringLoader turns a string model into a Uri and delegates to the given
        // Uri-to-InputStream loader.
        return new StringLoader(registry.getLoader(Uri.class, InputStream.class));
    }
}
