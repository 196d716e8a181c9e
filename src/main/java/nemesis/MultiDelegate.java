/*
 * Routes many unrelated callback and helper roles through one class. Each constructor stores an
 * integer tag in type and a role object in delegate, and most methods cast delegate to the one
 * type they need, so an instance works only for the methods matching what it was built with; other
 * calls fail on the cast. An array of SequencedLoader delegates acts as one composite loader whose
 * positions are the minimum over its members. A DashSource delegate receives manifest load results
 * and errors, and an MkvExtractor delegate receives parsed element values that drive its per-block
 * state. Other methods forward to a NativeModule, a URLConnection, a map controller, a JSON
 * configuration or a crash-reporting cache; takeInputStream clears delegate, which is the only
 * per-instance state that changes after construction.
 */
package nemesis;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * One object implements every interface below, but each method reads delegate as a specific type,
 * so callers must pair an instance only with the interfaces whose methods expect the object that
 * instance was constructed around; for example, an instance built from a SequencedLoader array
 * supports isLoading, seekTo and the position methods but would fail in toJson.
 */
public final class MultiDelegate implements LoaderCallback, ConnectionReportCallbacks, SequencedLoader, ConfigListener, EventResultReceiver, MapClickListener, ListTransform, SettingsContinuation, NativeModule, ResultConsumer, ModelLoaderFactory<GlideUrl, InputStream>, CueTrack, Counter, JsonResultListener, Provider {
    public static volatile MultiDelegate instance;
    /**
     * Tag fixed at construction; in the code shown only toString reads it, where tag 17 selects
     * the notification-based description.
     */
    public final int type;
    /**
     * Role object cast by each method to the type that method needs; it is not final because
     * takeInputStream sets it to null after handing the stream out.
     */
    public Object delegate;

    /**
     * Leaves delegate null, so get() returns null and any method that dereferences delegate throws
     * NullPointerException until something assigns it.
     */
    public MultiDelegate(final int type, final boolean b) {
        this.type = type;
    }

    /**
     * Wraps an existing object under a caller-chosen tag; the object's real type must match the
     * methods later called on this instance.
     */
    public MultiDelegate(final Object delegate, final int tag) {
        this.type = tag;
        this.delegate = delegate;
    }

    /**
     * Fixes the tag at 22 and stores the context inside a new ContextHolder built with argument 1.
     */
    public MultiDelegate(final Context context) {
        this.type = 22;
        this.delegate = new ContextHolder(context, 1);
    }

    // Builds the delegate that matches the given type.
    public MultiDelegate(final int type) {
        this.type = type;
        // Only the listed numbers get a dedicated delegate; any other value, for example 2 or 7,
        // falls to the default branch and gets an empty HashSet.
        switch (type) {
            case 1:
                // Bound to the main looper, so anything later posted through this handler runs on
                // the main thread.
                this.delegate = new Handler(Looper.getMainLooper());
                return;
            case 3:
                // Starts at zero and is advanced only through increment().
                this.delegate = new AtomicLong();
                return;
            case 5:
                this.delegate = new VariantHolder(21);
                return;
            case 8: {
                RuntimeHelpers.checkParameterNotNull(TimeUnit.MINUTES, "timeUnit");
                final TimedStore store = new TimedStore(Clocks.SYSTEM);
                this.delegate = store;
                return;
            }
            case 15:
                // The flag is read once here, so a later change to RuntimeFlags.INSTANCE.enabled
                // does not switch the strategy of an instance already built.
                this.delegate = RuntimeFlags.INSTANCE.enabled ? new PrimaryStrategy() : new FallbackStrategy();
                return;
            case 20:
                // This CacheManager is what build() later hands to each UrlModelLoader it creates.
                this.delegate = new CacheManager(28);
                return;
            case 21:
                this.delegate = Defaults.create();
                return;
            default:
                this.delegate = new HashSet();
                return;
        }
    }

    public MultiDelegate(final ArrayList list) {
        this.type = 28;
        // Collections.unmodifiableList returns a read-only view rather than a copy, so later
        // changes made through the caller's list still show in getCues.
        this.delegate = Collections.unmodifiableList(list);
    }

    /**
     * The NativeModule methods here and below (isReady, isActive, readByte, isTypeSupported,
     * release, initialize) pass straight through to the delegate with unchanged arguments and
     * results.
     */
    @Override
    public boolean configure(final int n, final String s, final String s2) {
        return ((NativeModule) this.delegate).configure(n, s, s2);
    }

    /**
     * True as soon as any member loader reports loading; the loop stops at the first such loader,
     * and an empty array yields false.
     */
    @Override
    public boolean isLoading() {
        final SequencedLoader[] loaders = (SequencedLoader[]) this.delegate;
        for (final SequencedLoader loader : loaders) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the task reaches the source, cast to ParsedLoadable; the elapsed time, duration and
     * released flag are not passed on.
     */
    @Override
    public void onLoadCanceled(final LoadTask task, final long elapsedRealtimeMs, final long loadDurationMs, final boolean released) {
        ((DashSource) this.delegate).onManifestLoadCanceled((ParsedLoadable) task);
    }

    /**
     * An error code of 0 counts as success and triggers a request for the remote service with the
     * client's scopes; any other code goes to the connection-failed listener.
     */
    @Override
    public void onReportServiceBinding(final ConnResult result) {
        final GmsClient client = (GmsClient) this.delegate;
        if (result.errorCode == 0) {
            client.getRemoteService(null, client.getScopes());
            return;
        }
        final ConnectionFailedListener listener = client.connectionFailedListener;
        // With no listener registered the failed result is dropped without further action.
        if (listener != null) {
            listener.onConnectionFailed(result);
        }
    }

    /**
     * Pulls three nested objects out of the received JSON; org.json's optJSONObject yields null
     * for a missing or non-object key, so null may reach the two receivers.
     */
    @Override
    public void onConfigReceived(final JSONObject jsonObject) {
        // The Cache delegate's context field is cast to Context before the server configuration is
        // applied to it.
        ServerConfigHelper.applyServerConfig((Context) ((Cache) this.delegate).context, jsonObject.optJSONObject(StringTable.lookup("", "")));
        ApiClient.getInstance().applySettings(jsonObject.optJSONObject(StringTable.lookup("", "")),
                jsonObject.optJSONObject(StringTable.lookup("", "")));
    }

    /**
     * Records the completed manifest load, then either rejects a dynamic manifest as out of sync
     * or stale (scheduling a retry or setting a fatal error) or accepts it, updates timestamps and
     * the manifest URI, and finally processes it, resolving a clock offset first when this is the
     * first dynamic manifest.
     */
    @Override
    public void onLoadCompleted(final LoadTask task, final long elapsedRealtimeMs, final long loadDurationMs) {
        final ParsedLoadable loadable = (ParsedLoadable) task;
        final DashSource source = (DashSource) this.delegate;
        final Object idSource = LoadEventInfo.ID_SOURCE;
        final long taskId = loadable.taskId;
        final StatsSource stats = loadable.dataSource;
        final Uri lastUri = stats.lastUri;
        final Map headers = stats.lastResponseHeaders;
        // The event info is built from the response headers alone; the task id and last URI read
        // above do not go into it.
        final LoadEventInfo info = new LoadEventInfo(headers);
        // getClass() serves as a null check here: it throws NullPointerException if the source has
        // no error policy.
        source.errorPolicy.getClass();
        source.eventDispatcher.loadCompleted(info, loadable.type);
        final Manifest loaded = (Manifest) loadable.result;
        final Manifest previous = source.manifest;
        // Zero when no manifest was held before; this also marks the first-load path taken further
        // down.
        int oldPeriodCount;
        if (previous == null) {
            oldPeriodCount = 0;
        } else {
            oldPeriodCount = previous.periods.size();
        }
        final long newFirstStartMs = loaded.getPeriod(0).startMs;
        int removedPeriods;
        // Counts how many leading old periods start before the new manifest's first period.
        // Example: old periods start at 0, 10000 and 20000 ms and the new first period starts at
        // 10000, so removedPeriods becomes 1.
        for (removedPeriods = 0; removedPeriods < oldPeriodCount && source.manifest.getPeriod(removedPeriods).startMs < newFirstStartMs; removedPeriods++) {}
        check: {
            if (loaded.dynamic) {
                // After dropping the expired periods, the old manifest must not have more periods
                // than the new one. Example: 3 old periods, 1 removed, new manifest with 1 period
                // gives 2 > 1, so it is logged as out of sync and handled as a retry.
                if (oldPeriodCount - removedPeriods > loaded.periods.size()) {
                    Logger2.warn("DashMediaSource", "Loaded out of sync manifest");
                } else {
                    final long expiredPublishTimeUs = source.expiredManifestPublishTimeUs;
                    // Fresh when no expiry publish time is recorded (the -9223372036854775807
                    // sentinel) or when the publish time, scaled from ms to µs by 1000, is later;
                    // for example publishTimeMs 5000 becomes 5,000,000 µs before comparison. A
                    // fresh manifest resets the stale-reload counter and is accepted.
                    if (expiredPublishTimeUs == -9223372036854775807L || loaded.publishTimeMs * 1000L > expiredPublishTimeUs) {
                        source.staleManifestReloadAttempt = 0;
                        break check;
                    }
                    Logger2.warn("DashMediaSource", "Loaded stale dynamic manifest: " + loaded.publishTimeMs + ", " + source.expiredManifestPublishTimeUs);
                }
                // The counter is post-incremented, so the first retry gets delay 0, the second
                // 1000 ms, and delays grow by 1000 ms up to a cap of 5000 ms. Once the count
                // reaches the policy's minimum retry count, a fatal error is stored and the
                // manifest is not accepted.
                if (source.staleManifestReloadAttempt++ < source.errorPolicy.getMinimumRetryCount(loadable.type)) {
                    final long delayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000);
                    source.handler.postDelayed(source.refreshManifestRunnable, delayMs);
                    return;
                }
                source.manifestFatalError = new MediaSourceException();
                return;
            }
        }
        source.manifest = loaded;
        final boolean loadPending = source.manifestLoadPending;
        // A pending-load flag survives only for a dynamic manifest that already had one pending; a
        // static manifest always clears it.
        source.manifestLoadPending = loaded.dynamic & loadPending;
        // The start time is derived backwards from the completion time. Example: elapsed 10,500 ms
        // and duration 500 ms give a start of 10,000 ms.
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs;
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs;
        // Reference comparison: the URI is only replaced if this load was made for the exact URI
        // object still stored, so a URI changed elsewhere meanwhile is not overwritten. The
        // manifest's own location wins; otherwise the data source's last URI is used.
        synchronized (source.manifestUriLock) {
            if (loadable.dataSpec.uri == source.manifestUri) {
                final Uri location = source.manifest.location;
                source.manifestUri = location == null ? loadable.dataSource.lastUri : location;
            }
        }
        // Clock-offset resolution happens only for the first manifest; later manifests skip it and
        // go straight to period-id adjustment.
        if (oldPeriodCount == 0) {
            final Manifest current = source.manifest;
            if (current.dynamic) {
                final TimingDescriptor timing = current.utcTiming;
                // A dynamic manifest without UTC timing falls back to an NTP time offset.
                if (timing != null) {
                    final String scheme = timing.schemeIdUri;
                    // Scheme dispatch: the two direct schemes parse the offset from the value
                    // itself, http-iso and http-xsdate start a network load of the value URI with
                    // different parsers, ntp uses loadNtpTimeOffset, and any other scheme is
                    // logged and the manifest processed without an offset.
                    if (!SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") && !SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        if (!SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                                && !SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                            if (!SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                                    && !SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                                if (!SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") && !SdkInfo.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                                    Logger2.error("DashMediaSource", "Failed to resolve time offset.",
                                            new IOException("Unsupported UTC timing scheme"));
                                    source.processManifest(true);
                                    return;
                                }
                                source.loadNtpTimeOffset();
                                return;
                            }
                            // Loads the timing URL as a type-5 loadable parsed by
                            // TaggedParser(25); UtcTimingCallback receives the result, and the
                            // load-start event is dispatched right after the load begins.
                            final TaggedParser parser = new TaggedParser(25);
                            final DataReader reader = source.dataSource;
                            final Uri uri = Uri.parse(timing.value);
                            final ParsedLoadable timingLoadable = new ParsedLoadable(reader, uri, 5, parser);
                            final UtcTimingCallback callback = new UtcTimingCallback(source);
                            source.loader.startLoading(timingLoadable, callback, 1);
                            final LoadEventDispatcher dispatcher = source.eventDispatcher;
                            final DataRequest request = timingLoadable.dataSpec;
                            dispatcher.loadStarted(new LoadEventInfo(request), timingLoadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
                            return;
                        }
                        // Same load sequence as the xsdate branch, differing only in the
                        // IsoTimeParser used to read the response.
                        final IsoTimeParser parser = new IsoTimeParser();
                        final DataReader reader = source.dataSource;
                        final Uri uri = Uri.parse(timing.value);
                        final ParsedLoadable timingLoadable = new ParsedLoadable(reader, uri, 5, parser);
                        final UtcTimingCallback callback = new UtcTimingCallback(source);
                        source.loader.startLoading(timingLoadable, callback, 1);
                        final LoadEventDispatcher dispatcher = source.eventDispatcher;
                        final DataRequest request = timingLoadable.dataSpec;
                        dispatcher.loadStarted(new LoadEventInfo(request), timingLoadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
                        return;
                    }
                    try {
                        // Offset is the server time minus the local load-end time. Example: server
                        // 1,000,000 ms and load end 999,000 ms give an offset of 1,000 ms. A parse
                        // failure is logged and the manifest is still processed.
                        source.elapsedRealtimeOffsetMs = SdkInfo.parseXsDateTime(timing.value) - source.manifestLoadEndTimestampMs;
                        source.processManifest(true);
                    } catch (final ParserException ex) {
                        Logger2.error("DashMediaSource", "Failed to resolve time offset.", ex);
                        source.processManifest(true);
                    }
                    return;
                }
                source.loadNtpTimeOffset();
                return;
            }
            source.processManifest(true);
            return;
        }
        // Advancing firstPeriodId by the removed count keeps ids of surviving periods stable.
        // Example: firstPeriodId 4 with 1 removed period becomes 5.
        source.firstPeriodId += removedPeriods;
        source.processManifest(true);
    }

    /**
     * Only result code 2 is handled; other codes are ignored, and the payload is the string under
     * the "events" key.
     */
    @Override
    public void onReceiveResult(final int code, final Bundle bundle) {
        if (code == 2) {
            ((EventSink) this.delegate).onEvents(bundle.getString("events"));
        }
    }

    @Override
    public boolean isReady() {
        return ((NativeModule) this.delegate).isReady();
    }

    /**
     * Minimum buffered position over all loaders, skipping any that report Long.MIN_VALUE.
     * Example: 5000, MIN_VALUE and 3000 give 3000. If no loader reports a usable value (or the
     * array is empty, or every value is Long.MAX_VALUE) the result is Long.MIN_VALUE.
     */
    @Override
    public long getBufferedPosition() {
        long min = Long.MAX_VALUE;
        for (final SequencedLoader loader : (SequencedLoader[]) this.delegate) {
            final long position = loader.getBufferedPosition();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    /**
     * Reads three integers with defaults 100, 0 and 0; the second is turned into a boolean
     * (nonzero means true). Note the argument order passed to update: first value, third value,
     * then the boolean.
     */
    @Override
    public void onJson(final JSONObject jsonObject) {
        final TaskDispatcher taskDispatcher = (TaskDispatcher) this.delegate;
        final int optInt = jsonObject.optInt(StringTable.lookup("", ""), 100);
        final boolean enabled = jsonObject.optInt(StringTable.lookup("", ""), 0) != 0;
        final int optInt2 = jsonObject.optInt(StringTable.lookup("", ""), 0);
        // Kind 3 targets a MusicPanel and rebuilds its view only while it is in PLAYER mode; every
        // other kind treats the target as a PendingRunnable and updates its panel's player without
        // a rebuild.
        switch (taskDispatcher.kind) {
            case 3: {
                final MusicPanel musicPanel = (MusicPanel) taskDispatcher.target;
                musicPanel.getPlayer().update(optInt, optInt2, enabled);
                if (musicPanel.playMode == SearchState.PLAYER) {
                    musicPanel.rebuildView();
                }
                break;
            }
            default:
                ((PendingRunnable) taskDispatcher.target).panel.getPlayer().update(optInt, optInt2, enabled);
                break;
        }
    }

    /**
     * Every member loader is sent the same position, in array order.
     */
    @Override
    public void seekTo(final long n) {
        final SequencedLoader[] array = (SequencedLoader[]) this.delegate;
        for (final SequencedLoader loader : array) {
            loader.seekTo(n);
        }
    }

    /**
     * Handles binary element ids for a Matroska-style extractor. Ids 161 and 163 carry block data
     * and move extractor.blockState from 0 (expect header) to 1 (read lacing and timecode) to 2
     * (write samples); id 165 reads extra block data only while a block is in state 2; the
     * remaining ids store raw bytes on the current track entry, and unknown ids throw.
     */
    public void onBinaryElement(final int id, final int size, final MediaInput input) throws IOException {
        final MkvExtractor extractor = (MkvExtractor) this.delegate;
        final VarintReader varintReader = extractor.varintReader;
        final SparseArray tracks = extractor.tracks;
        final ByteReader seekEntryIdBytes = extractor.seekEntryIdBytes;
        final ByteReader scratch = extractor.scratch;
        if (id == 161 || id == 163) {
            // Start of a new block: the track number is read as an unsigned varint of up to 8
            // bytes, its length is kept for later size arithmetic, the duration is reset to the
            // sentinel and scratch is emptied.
            if (extractor.blockState == 0) {
                extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                scratch.reset(0);
            }
            final TrackInfo track = (TrackInfo) tracks.get(extractor.blockTrackNumber);
            // A block for an unknown track is skipped by its remaining bytes (size minus the
            // track-number bytes already read), and state returns to 0 so the next block starts
            // fresh.
            if (track == null) {
                input.skipFully(size - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
                return;
            }
            // getClass() here throws NullPointerException if the track has no output.
            track.output.getClass();
            if (extractor.blockState == 1) {
                // Fills scratch up to 3 bytes: two bytes of relative timecode followed by one
                // flags byte, used below for lacing and the key-frame bit.
                extractor.readScratch(input, 3);
                // Lacing: 0 none, 1 Xiph, 2 fixed size, 3 EBML.
                final int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    extractor.blockSampleCount = 1;
                    // The sample-size array is reused across blocks and grown only when too small,
                    // by doubling or to the needed count, whichever is larger.
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.blockSampleSizes = sizes;
                    // One sample spans the whole block minus the track number and the 3 header
                    // bytes. Example: size 100 with a 1-byte track number gives 96.
                    sizes[0] = size - extractor.blockTrackNumberLength - 3;
                } else {
                    extractor.readScratch(input, 4);
                    // The fourth header byte holds the lace count minus one. Example: 0x02 means 3
                    // samples.
                    final int count = (scratch.data[3] & 0xff) + 1;
                    extractor.blockSampleCount = count;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[count];
                    } else if (sizes.length < count) {
                        sizes = new int[Math.max(sizes.length * 2, count)];
                    }
                    extractor.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size except the last is the sum of bytes read
                            // until one is below 255, each byte extending the header by one.
                            // Example: bytes 255, 255, 10 give 520 and add 3 header bytes.
                            int index = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (index >= lastIndex) {
                                    break;
                                }
                                extractor.blockSampleSizes[index] = 0;
                                while (true) {
                                    final int readEnd = headerSize + 1;
                                    extractor.readScratch(input, readEnd);
                                    final int part = scratch.data[headerSize] & 0xff;
                                    final int sampleSize = extractor.blockSampleSizes[index] += part;
                                    if (part != 255) {
                                        totalSize += sampleSize;
                                        index++;
                                        headerSize = readEnd;
                                        break;
                                    }
                                    headerSize = readEnd;
                                }
                            }
                            // The last sample takes whatever remains. Example: size 1000, 1-byte
                            // track number, sizes 200 and 100 (header now 6) give 1000 - 1 - 6 -
                            // 300 = 693.
                            extractor.blockSampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.create("Unexpected lacing value: " + lacing, null);
                            }
                            int index = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (index >= lastIndex) {
                                    break;
                                }
                                extractor.blockSampleSizes[index] = 0;
                                int readEnd = headerSize + 1;
                                extractor.readScratch(input, readEnd);
                                // A zero first byte has no length marker bit, so the varint cannot
                                // be sized.
                                if (scratch.data[headerSize] == 0) {
                                    throw ParserException.create("No valid varint length mask found", null);
                                }
                                int lengthBits = 0;
                                int varintEnd;
                                long value;
                                // The count of leading zero bits gives the varint's extra bytes;
                                // the marker bit is masked off and following bytes are appended
                                // big-endian. Example: bytes 0x40 0x05 give lengthBits 1 and value
                                // 5.
                                while (true) {
                                    if (lengthBits >= 8) {
                                        value = 0L;
                                        varintEnd = readEnd;
                                        break;
                                    }
                                    final int mask = 1 << (7 - lengthBits);
                                    if ((scratch.data[headerSize] & mask) == 0) {
                                        lengthBits++;
                                        continue;
                                    }
                                    varintEnd = readEnd + lengthBits;
                                    extractor.readScratch(input, varintEnd);
                                    value = scratch.data[headerSize] & 0xff & ~mask;
                                    for (; readEnd < varintEnd; readEnd++) {
                                        value = value << 8 | scratch.data[readEnd] & 0xff;
                                    }
                                    // Later sizes are signed differences to the previous one.
                                    if (index > 0) {
                                        // The bias is 2^(7n-1) - 1 for an n-byte varint. Example:
                                        // a 1-byte raw value of 70 minus 63 is a difference of +7;
                                        // for 2 bytes the bias is 8191.
                                        value -= (1L << (lengthBits * 7 + 6)) - 1L;
                                    }
                                    break;
                                }
                                // Sizes must fit in an int before the cast below; anything outside
                                // the int range aborts parsing.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.create("EBML lacing sample size out of range.", null);
                                }
                                int sampleSize = (int) value;
                                final int[] sampleSizes = extractor.blockSampleSizes;
                                if (index != 0) {
                                    // Differences accumulate onto the previous size. Example:
                                    // previous 500 and difference -3 give 497.
                                    sampleSize += sampleSizes[index - 1];
                                }
                                sampleSizes[index] = sampleSize;
                                totalSize += sampleSize;
                                index++;
                                headerSize = varintEnd;
                            }
                            extractor.blockSampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing splits the payload evenly with integer division.
                        // Example: size 1001, 1-byte track number and 4 header bytes leave 996, so
                        // 3 samples get 332 each.
                        final int total = size - extractor.blockTrackNumberLength - 4;
                        final int sampleCount = extractor.blockSampleCount;
                        Arrays.fill(sizes, 0, sampleCount, total / sampleCount);
                    }
                }
                final byte[] data = scratch.data;
                // data[0] is a signed byte, so the shift keeps the sign and the timecode is a
                // signed 16-bit offset from the cluster timecode. Example: bytes 0xFF 0xFE give
                // -2.
                final int high = data[0] << 8;
                final int timecode = data[1] & 0xff | high;
                final long clusterTimecode = extractor.clusterTimecodeUs;
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + clusterTimecode;
                // Flag 1 is set for every block on tracks of type 2, and otherwise only for id 163
                // blocks whose flags byte has its top bit set; id 161 blocks on other track types
                // always get 0.
                extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                extractor.blockState = 2;
                extractor.blockSampleIndex = 0;
            }
            // For id 163 each laced sample is written and committed immediately; its time is the
            // block time plus index times defaultSampleDurationNs / 1000 (ns to µs). Example:
            // 20,000,000 ns per sample puts index 2 at +40,000 µs. State then returns to 0.
            if (id == 163) {
                while (true) {
                    final int sampleIndex = extractor.blockSampleIndex;
                    if (sampleIndex >= extractor.blockSampleCount) {
                        break;
                    }
                    final int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex], false);
                    final long blockTime = extractor.blockTimeUs;
                    extractor.commitSampleToOutput(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime, extractor.blockFlags, written, 0);
                    extractor.blockSampleIndex++;
                }
                extractor.blockState = 0;
                return;
            }
            // For id 161 sample data is written but not committed here; the written byte counts
            // replace the planned sizes and blockState stays 2, which lets a following id 165
            // element attach extra data before the block is finished.
            while (true) {
                final int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    return;
                }
                final int[] sampleSizes = extractor.blockSampleSizes;
                sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                extractor.blockSampleIndex++;
            }
        }
        if (id != 165) {
            switch (id) {
                case 16981: {
                    extractor.assertInTrackEntry(id);
                    // The track-entry byte fields below follow one pattern: assert a track entry
                    // is open, then read exactly size bytes into a fresh array on the current
                    // track.
                    input.readFully(extractor.currentTrack.sampleStrippedBytes = new byte[size], 0, size);
                    return;
                }
                case 16877: {
                    extractor.assertInTrackEntry(id);
                    final TrackInfo current = extractor.currentTrack;
                    final int blockAddIdType = current.blockAddIdType;
                    // Bytes are kept only for the two block-add-id types checked here; any other
                    // type has its payload skipped.
                    if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                        input.skipFully(size);
                        return;
                    }
                    input.readFully(current.dolbyVisionConfigBytes = new byte[size], 0, size);
                    return;
                }
                case 30322: {
                    extractor.assertInTrackEntry(id);
                    input.readFully(extractor.currentTrack.projectionData = new byte[size], 0, size);
                    return;
                }
                case 21419: {
                    // The id is right-aligned into a zeroed 4-byte buffer and read as an unsigned
                    // int. Example: 2 bytes 0x12 0x34 give 0x00001234.
                    Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                    input.readFully(seekEntryIdBytes.data, 4 - size, size);
                    seekEntryIdBytes.setPosition(0);
                    extractor.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                    return;
                }
                case 25506: {
                    extractor.assertInTrackEntry(id);
                    input.readFully(extractor.currentTrack.codecPrivate = new byte[size], 0, size);
                    return;
                }
                case 18402: {
                    // Unlike the other track fields, the bytes are consumed before the track-entry
                    // assertion; they become the key of a new CryptoData(1, 0, 0, keyId).
                    final byte[] keyId = new byte[size];
                    input.readFully(keyId, 0, size);
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.cryptoData = new CryptoData(1, 0, 0, keyId);
                    return;
                }
                default: {
                    throw ParserException.create("Unexpected id: " + id, null);
                }
            }
        }
        // Id 165 reaches here; its data is read only during state 2, kept when the block's
        // additional id is 4 on a "V_VP9" track, and skipped otherwise.
        if (extractor.blockState == 2) {
            final TrackInfo track = (TrackInfo) tracks.get(extractor.blockTrackNumber);
            final int blockAdditionalId = extractor.blockAdditionalId;
            final ByteReader additionalData = extractor.blockAdditionalData;
            if (blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                additionalData.reset(size);
                input.readFully(additionalData.data, 0, size);
                return;
            }
            input.skipFully(size);
        }
    }

    /**
     * Serialises with the delegate's formatting, escaping, strictness and null policy. Any
     * IOException is swallowed, so the result is whatever had been written before the failure,
     * possibly an empty string.
     */
    public String toJson(final Object o) {
        final StringWriter writer = new StringWriter();
        try {
            final JsonConfig config = (JsonConfig) this.delegate;
            final JsonEmitter emitter = new JsonEmitter(writer, config.formatting, config.escaping, config.strictness, config.nullPolicy);
            emitter.write(o);
            emitter.finish();
            emitter.out.flush();
        } catch (final IOException ex) {}
        return writer.toString();
    }

    /**
     * getInputStream may itself open the connection; any IOException from opening or closing is
     * ignored.
     */
    public void closeInputStream() {
        try {
            ((URLConnection) this.delegate).getInputStream().close();
        } catch (final IOException ex) {}
    }

    /**
     * Connections that are not HTTP report 0 instead of a status code.
     */
    public int getResponseCode() throws IOException {
        final URLConnection urlConnection = (URLConnection) this.delegate;
        if (urlConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) urlConnection).getResponseCode();
        }
        return 0;
    }

    /**
     * Applies integer element values to the extractor. Ids 20529 and 20530 only validate (order
     * must be 0, scope must be 1); ids whose value is unsupported throw ParserException, and ids
     * or values not matched below leave the extractor unchanged.
     */
    public void onIntegerElement(final int id, final long value) throws ParserException {
        final MkvExtractor extractor = (MkvExtractor) this.delegate;
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.type = (int) value;
                        return;
                    case 136:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.flagDefault = value == 1L;
                        return;
                    case 155:
                        // Block duration and cluster/cue timecodes are converted through
                        // scaleTimecodeToUs, which depends on the timecodeScale set by id 2807729.
                        extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                        return;
                    case 159:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.channelCount = (int) value;
                        return;
                    case 176:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.width = (int) value;
                        return;
                    case 179:
                        extractor.assertInCues(id);
                        extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                        return;
                    case 186:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.height = (int) value;
                        return;
                    case 215:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.number = (int) value;
                        return;
                    case 231:
                        extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                        return;
                    case 238:
                        extractor.blockAdditionalId = (int) value;
                        return;
                    case 241:
                        // Only the first cluster position of the current cue point is recorded;
                        // repeats are ignored until seenClusterPositionForCurrentCuePoint is
                        // cleared.
                        if (!extractor.seenClusterPositionForCurrentCuePoint) {
                            extractor.assertInCues(id);
                            extractor.cueClusterPositions.add(value);
                            extractor.seenClusterPositionForCurrentCuePoint = true;
                            return;
                        }
                        break;
                    case 251:
                        extractor.blockHasReferenceBlock = true;
                        return;
                    case 16871:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.blockAddIdType = (int) value;
                        return;
                    case 16980:
                        // The five checks below accept exactly one value or range each (3; 1 to 2;
                        // 1; 5; 1) and throw on anything else; accepted values are not stored.
                        if (value != 3L) {
                            throw ParserException.create("ContentCompAlgo " + value + " not supported", null);
                        }
                        break;
                    case 17029:
                        if (value < 1L || value > 2L) {
                            throw ParserException.create("DocTypeReadVersion " + value + " not supported", null);
                        }
                        break;
                    case 17143:
                        if (value != 1L) {
                            throw ParserException.create("EBMLReadVersion " + value + " not supported", null);
                        }
                        break;
                    case 18401:
                        if (value != 5L) {
                            throw ParserException.create("ContentEncAlgo " + value + " not supported", null);
                        }
                        break;
                    case 18408:
                        if (value != 1L) {
                            throw ParserException.create("AESSettingsCipherMode " + value + " not supported", null);
                        }
                        break;
                    case 21420:
                        // Stored as an absolute position. Example: value 4096 with segment content
                        // starting at 52 gives 4148.
                        extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                        return;
                    case 21432: {
                        // Maps mode 0 to 0, 1 to 2, 3 to 1 and 15 to 3; other modes leave
                        // stereoMode as it was.
                        final int mode = (int) value;
                        extractor.assertInTrackEntry(id);
                        if (mode != 0) {
                            if (mode != 1) {
                                if (mode != 3) {
                                    if (mode != 15) {
                                        break;
                                    }
                                    extractor.currentTrack.stereoMode = 3;
                                    return;
                                }
                                extractor.currentTrack.stereoMode = 1;
                                return;
                            }
                            extractor.currentTrack.stereoMode = 2;
                            return;
                        }
                        extractor.currentTrack.stereoMode = 0;
                        return;
                    }
                    case 21680:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayWidth = (int) value;
                        return;
                    case 21682:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayUnit = (int) value;
                        return;
                    case 21690:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayHeight = (int) value;
                        return;
                    case 21930:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.flagForced = value == 1L;
                        return;
                    case 21998:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.codecDelayNs = value;
                        return;
                    case 22203:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.seekPreRollNs = value;
                        return;
                    case 25188:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.audioBitDepth = (int) value;
                        return;
                    case 30114:
                        extractor.blockGroupDiscardPaddingNs = value;
                        return;
                    case 30321: {
                        extractor.assertInTrackEntry(id);
                        final int projection = (int) value;
                        // Values 0 to 3 are copied as they are; any other value leaves
                        // projectionType unchanged.
                        if (projection != 0) {
                            if (projection != 1) {
                                if (projection != 2) {
                                    if (projection != 3) {
                                        break;
                                    }
                                    extractor.currentTrack.projectionType = 3;
                                    return;
                                }
                                extractor.currentTrack.projectionType = 2;
                                return;
                            }
                            extractor.currentTrack.projectionType = 1;
                            return;
                        }
                        extractor.currentTrack.projectionType = 0;
                        return;
                    }
                    case 2352003:
                        extractor.assertInTrackEntry(id);
                        // Feeds the per-sample time offset used when committing laced id 163
                        // blocks.
                        extractor.currentTrack.defaultSampleDurationNs = (int) value;
                        return;
                    case 2807729:
                        extractor.timecodeScale = value;
                        return;
                    default:
                        // Ids in this inner switch set colour fields. Range 1 maps to 2 and 2 maps
                        // to 1; transfer and colour space go through ColorMapping, where -1 means
                        // no mapping and the field stays unchanged.
                        switch (id) {
                            case 21945: {
                                extractor.assertInTrackEntry(id);
                                final int range = (int) value;
                                if (range != 1) {
                                    if (range != 2) {
                                        break;
                                    }
                                    extractor.currentTrack.colorRange = 1;
                                    return;
                                }
                                extractor.currentTrack.colorRange = 2;
                                return;
                            }
                            case 21946: {
                                extractor.assertInTrackEntry(id);
                                final int transfer = ColorMapping.transferFromIso((int) value);
                                if (transfer != -1) {
                                    extractor.currentTrack.colorTransfer = transfer;
                                    return;
                                }
                                break;
                            }
                            case 21947: {
                                extractor.assertInTrackEntry(id);
                                // hasColorInfo is set even when the colour space value maps to
                                // nothing.
                                extractor.currentTrack.hasColorInfo = true;
                                final int colorSpace = ColorMapping.colorSpaceFromIso((int) value);
                                if (colorSpace != -1) {
                                    extractor.currentTrack.colorSpace = colorSpace;
                                    return;
                                }
                                break;
                            }
                            case 21948:
                                extractor.assertInTrackEntry(id);
                                extractor.currentTrack.maxContentLuminance = (int) value;
                                return;
                            case 21949:
                                extractor.assertInTrackEntry(id);
                                extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                                return;
                            default:
                                break;
                        }
                        break;
                }
            } else if (value != 1L) {
                throw ParserException.create("ContentEncodingScope " + value + " not supported", null);
            }
        } else if (value != 0L) {
            throw ParserException.create("ContentEncodingOrder " + value + " not supported", null);
        }
    }

    /**
     * Hands the stream to the caller and clears delegate, so a second call returns null and other
     * delegate-based methods on this instance then have no object.
     */
    public InputStream takeInputStream() {
        final InputStream inputStream = (InputStream) this.delegate;
        this.delegate = null;
        return inputStream;
    }

    /**
     * The error is always logged; it is posted as an EventTask with tag 6 only when the renderer's
     * dispatcher has a handler, otherwise nothing else happens.
     */
    public void onAudioSinkError(final Exception ex) {
        Logger2.error("MediaCodecAudioRenderer", "Audio sink error", ex);
        final ControllerRef dispatcher = ((AudioRenderer) this.delegate).eventDispatcher;
        final Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new EventTask(dispatcher, ex, 6));
        }
    }

    @Override
    public boolean isActive() {
        return ((NativeModule) this.delegate).isActive();
    }

    /**
     * Sorts the given list in place with the delegate comparator and returns the same list, so the
     * list passed in must be modifiable.
     */
    @Override
    public Object apply(final Object o) {
        final List list = (List) o;
        Collections.sort(list, (ItemComparator) this.delegate);
        return list;
    }

    @Override
    public void logWarning(final String s) {
        // The message is appended to a looked-up prefix and logged at warning level under a
        // looked-up tag.
        Log.w(StringTable.lookup("", ""), StringTable.lookup("", "") + s);
    }

    @Override
    public byte readByte(final int n) {
        return ((NativeModule) this.delegate).readByte(n);
    }

    @Override
    public boolean isTypeSupported(final int n) {
        return ((NativeModule) this.delegate).isTypeSupported(n);
    }

    @Override
    public void teardown() {
    }

    /**
     * Negative times map to 0 and all others to -1. Example: -5 gives 0, while 0 and 1000 give -1.
     */
    @Override
    public int checkSeekPosition(final long n) {
        int n2;
        if (n < 0L) {
            n2 = 0;
        }
        else {
            n2 = -1;
        }
        return n2;
    }

    @Override
    public void logEvent(final String s, final String s2) {
        // Only the second argument is forwarded to the ApiClient log.
        ApiClient.getInstance().log(s2);
    }

    @Override
    public void release() {
        ((NativeModule) this.delegate).release();
    }

    /**
     * Same minimum rule as getBufferedPosition: members reporting Long.MIN_VALUE are skipped, and
     * Long.MIN_VALUE is returned when none remain.
     */
    @Override
    public long getNextLoadPosition() {
        long min = Long.MAX_VALUE;
        for (final SequencedLoader loader : (SequencedLoader[]) this.delegate) {
            final long position = loader.getNextLoadPosition();
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    /**
     * Accepts only index 0 and reports its start at 0 µs, consistent with getCues treating all
     * non-negative times alike.
     */
    @Override
    public long getStartPositionUs(final int i) {
        Preconditions2.checkArgument(i == 0);
        return 0L;
    }

    /**
     * An atomic add, so concurrent calls each count exactly once.
     */
    @Override
    public void increment() {
        ((AtomicLong) this.delegate).getAndAdd(1L);
    }

    /**
     * The waypoint flag is cleared even when no activity instance exists, unlike onMapClick, which
     * returns early in that case.
     */
    @Override
    public void clearWaypoint() {
        final NvEventQueueActivity activity = NvEventQueueActivity.getInstance();
        if (activity != null) {
            activity.clearRadarMapWaypoint();
        }
        ((MapsController) this.delegate).waypointSet = false;
    }

    /**
     * Returns the raw delegate, which is null after takeInputStream or for instances built without
     * one.
     */
    @Override
    public Object get() {
        return this.delegate;
    }

    /**
     * A single cue list covers all non-negative times; negative times get the shared immutable
     * empty list.
     */
    @Override
    public List getCues(final long timeUs) {
        if (timeUs >= 0L) {
            return (List) this.delegate;
        }
        return Collections.EMPTY_LIST;
    }

    // Toggles the radar map waypoint at the tapped position.
    @Override
    public void onMapClick(final float x, final float y) {
        final MapsController radarMap = (MapsController) this.delegate;
        final NvEventQueueActivity activity = NvEventQueueActivity.getInstance();
        // With no activity the click is ignored and the waypoint flag is left as it was.
        if (activity == null) {
            return;
        }
        if (radarMap.waypointSet) {
            activity.clearRadarMapWaypoint();
            radarMap.waypointSet = false;
            return;
        }
        activity.setRadarMapWaypoint(x, y);
        radarMap.waypointSet = true;
    }

    /**
     * Decides whether a failed manifest load retries: non-retryable errors return DONT_RETRY,
     * others retry after a delay of (errorCount - 1) × 1000 ms capped at 5000. Examples:
     * errorCount 1 gives 0 ms, 3 gives 2000 ms, 7 gives 5000 ms.
     */
    @Override
    public RetryAction onLoadError(final LoadTask task, final long elapsedRealtimeMs, final long loadDurationMs, final IOException ex, final int errorCount) {
        final ParsedLoadable loadable = (ParsedLoadable) task;
        final DashSource source = (DashSource) this.delegate;
        final Object idSource = LoadEventInfo.ID_SOURCE;
        final long taskId = loadable.taskId;
        final StatsSource stats = loadable.dataSource;
        final Uri lastUri = stats.lastUri;
        final Map headers = stats.lastResponseHeaders;
        final LoadEventInfo info = new LoadEventInfo(headers);
        final int loadType = loadable.type;
        source.errorPolicy.getClass();
        long retryDelayMs;
        // Parser, missing file and position-out-of-range errors are not retried.
        check: {
            if (!(ex instanceof ParserException) && !(ex instanceof FileNotFoundException) && !(ex instanceof CleartextNotPermittedException)
                    && !(ex instanceof UnexpectedLoaderException)) {
                // The cause chain is walked to its end; an AppException with reason 2008 anywhere
                // in it also makes the error non-retryable.
                Throwable cause = ex;
                while (true) {
                    if (cause == null) {
                        retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
                        break check;
                    }
                    if (cause instanceof AppException && ((AppException) cause).reason == 2008) {
                        break;
                    }
                    cause = cause.getCause();
                }
            }
            retryDelayMs = -9223372036854775807L;
        }
        RetryAction action;
        // The -9223372036854775807 sentinel marks an error that must not be retried.
        if (retryDelayMs == -9223372036854775807L) {
            action = LoadScheduler.DONT_RETRY;
        } else {
            action = new RetryAction(0, false, retryDelayMs);
        }
        // The error is reported as canceled exactly when no retry is scheduled.
        final boolean wasCanceled = !action.isRetry();
        source.eventDispatcher.loadError(info, loadType, ex, wasCanceled);
        return action;
    }

    @Override
    public String toString() {
        // Only tag 17 has a custom description, which embeds the Notification delegate; every
        // other tag uses Object's default.
        switch (this.type) {
            case 17:
                return "ForegroundServiceConfig{notificationId=17301506, notificationChannelId='filedownloader_channel', notificationChannelName='Filedownloader', notification="
                        + (Notification) this.delegate + ", needRecreateChannelId=true}";
            default:
                return super.toString();
        }
    }

    @Override
    public Task onSettingsReceived(final Object o) {
        final AppSettings settings = (AppSettings) o;
        final Cache cache = (Cache) this.delegate;
        // A null settings object only logs a warning; no cached reports are sent in that case.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        // ANRs are logged first, then cached reports are sent on the background worker's executor,
        // and finally unsentReportsAvailable is completed. Both paths return an already completed
        // Task with a null result.
        final CrashController controller = (CrashController) cache.controller;
        CrashController.logAnrs(controller);
        controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor, null);
        controller.unsentReportsAvailable.trySetResult(null);
        return Tasks.forResult(null);
    }

    @Override
    public void initialize(final Context context) {
        ((NativeModule) this.delegate).initialize(context);
    }

    /**
     * Repeats passes until no loader makes progress. Each pass finds the minimum next-load
     * position and calls continueLoading on loaders sitting at that minimum or at or behind
     * positionUs. Example: loaders at 1000 and 3000 with positionUs 2000 only advance the first;
     * the loop ends when all report Long.MIN_VALUE or a pass makes no progress.
     */
    @Override
    public boolean continueLoading(final long positionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisPass;
        do {
            final long nextLoadPosition = this.getNextLoadPosition();
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            final SequencedLoader[] loaders = (SequencedLoader[]) this.delegate;
            madeProgressThisPass = false;
            for (final SequencedLoader loader : loaders) {
                final long loaderPosition = loader.getNextLoadPosition();
                if (loaderPosition == nextLoadPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= positionUs)) {
                    madeProgressThisPass |= loader.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisPass;
        } while (madeProgressThisPass);
        return madeProgress;
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(final MultiModelLoaderFactory registry) {
        // Each call creates a new UrlModelLoader, but all of them share this instance's
        // CacheManager.
        return new UrlModelLoader((CacheManager) this.delegate);
    }

    @Override
    public int getTrackType() {
        return 1;
    }
}
