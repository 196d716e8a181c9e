/*
 * Runs several unrelated roles through one class: the integer kind picks the role, and the fields
 * primary and secondary hold that role's state, so each method casts them to the types its role
 * needs and fails with a ClassCastException on an instance of another kind. The roles include a
 * download manager over a DownloadCache and a TaskPool (kind 8), a grouped least-recently-used map
 * of pooled keys (kind 20), a registry of reference-counted write locks (kind 4), and an event
 * serializer (kind 5). Other roles are gRPC stream and listener wrappers that count call starts
 * and outcomes, flow operators (kinds 12 to 14), a credential callback, and a parser factory whose
 * parsers filter results by a key list (kind 10). The constructors fill primary and secondary for
 * a kind, and the methods then read and change them in place.
 */
package nemesis

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
// The names this file uses for classes of the project and of the served libraries (gRPC, Guava, Glide,
// kotlinx-coroutines, Google ID): one alias each, the code below keeps its names.
import com.bumptech.glide.util.Preconditions as Guards
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential as CredentialParser
import com.google.common.base.MoreObjects as ToStrings
import com.google.common.collect.ImmutableList as FrozenList
import io.grpc.Compressor as MessageCompressor
import io.grpc.Deadline as CallDeadline
import io.grpc.DecompressorRegistry as DecompressorSet
import io.grpc.Metadata as Headers
import io.grpc.Status
import io.grpc.internal.ClientStreamListener.RpcProgress as CloseProgress
import io.grpc.internal.InsightBuilder
import io.grpc.internal.StreamListener.MessageProducer as MessageBatch
import java.io.InputStream as ContentStream
import java.io.InputStream as MessageSource
import kotlinx.coroutines.flow.Flow as FlowSource
import kotlinx.coroutines.flow.FlowCollector as FlowSink
import nemesis.ConnectionRecord as ConnectionModel
import nemesis.DownloadDatabase as DownloadCache
import nemesis.MultivariantPlaylist as SourceDescriptor
import nemesis.ParsedLoadable.Parser as ContentParser

// The forwarding observer's subscription holder is the same one-subscription holder.
typealias SubscriptionHolder = SubscriptionSlot

/**
 * One implementation shared by several roles; [kind] selects the role and
 * decides what [primary] and [secondary] hold.
 */
class ServiceHub : ContentParserFactory, ContentParser, FlowSource<Any?>,
    CredentialManagerCallback<GetCredentialResponse?, GetCredentialException>,
    StreamListener, CallStream, ResultObserver {
    /**
     * Fixed at construction and never changed; the constructor, onError, onSubscribe, collect and
     * toString branch on it, and the other methods assume primary and secondary already have the
     * types their role needs.
     */
    @JvmField
    val kind: Int
    /**
     * Role-dependent state, for example the DownloadCache for kind 8, the head LinkedEntry for
     * kind 20, the lock map for kind 4, or the wrapped stream, listener, observer or factory for
     * the forwarding roles.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Role-dependent companion to primary, for example the TaskPool for kind 8, the key-to-entry
     * map for kind 20, the LockPool for kind 4, or the lazily built snapshot or helper.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Takes the two values in reverse order: the first goes to secondary.
    constructor(kind: Int, secondary: Any?, primary: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Builds kind 26 with an empty map in primary and the given SizeLimit in secondary.
     */
    constructor(hub: SizeLimit?) {
        kind = 26
        primary = HashMap<Any?, Any?>()
        this.secondary = hub
    }

    /**
     * Builds kind 3, which keeps only the context.
     */
    constructor(context: Context?) {
        kind = 3
        primary = context
        secondary = null
    }

    /**
     * Builds kind 6: primary takes the config's target and secondary takes a logger created under
     * the name EventRaiser.
     */
    constructor(config: EventConfig) {
        kind = 6
        primary = config.target
        secondary = config.createLogger("EventRaiser")
    }

    /**
     * Builds kind 22. The status check runs before any field is set, so a null status throws and
     * leaves no half-built hub.
     */
    constructor(status: Status?, payload: Any?) {
        kind = 22
        Checks.checkNotNull(status, "status")
        primary = status
        secondary = payload
    }

    /**
     * Builds kind 2, keeping the executor in primary and the scheduler in secondary.
     */
    constructor(owner: ExecutorOwner?, executor: Executor?, scheduler: ScheduledExecutorService?) {
        kind = 2
        primary = executor
        secondary = scheduler
    }

    /**
     * Builds kind 1; the AtomicBoolean starts false and createExtractor sets it once loading the
     * class fails.
     */
    constructor(loader: ConstructorLoader?) {
        kind = 1
        primary = loader
        secondary = AtomicBoolean(false)
    }

    /**
     * Sets up the storage for a kind given by number alone; any number not listed gets a HashSet
     * of pending listeners, which notifyAllFailed drains.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                primary = HashMap<Any?, Any?>()
                // Kind 4 maps safe keys to WriteLock objects, and releaseLock hands released locks
                // back to the LockPool queue for reuse.
                secondary = LockPool(15)
            }
            5 -> {
                // Kind 5 keeps a 512-byte buffer and a DataOutputStream writing into it, and
                // serializeToBytes reuses both on every call.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            7 -> {
                // Kind 7 runs at most 10 threads; with allowCoreThreadTimeOut even those exit
                // after 15 idle seconds, and the unbounded queue holds extra events until a thread
                // frees up.
                val executor = ThreadPoolExecutor(10, 10, 15L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), NamedThreadFactory("EventPool"))
                executor.allowCoreThreadTimeOut(true)
                primary = executor
                secondary = HashMap<Any?, Any?>()
            }
            8 -> {
                // Kind 8 is the download manager: primary is the database, and secondary is a
                // TaskPool that maps download id to DownloadTask and runs tasks on a pool sized by
                // the current settings' thread count.
                val components = Components.instance
                primary = components.getDatabase()
                components.getSettings()
                val threadCount = DownloadSettings.current.threadCount
                val pool = TaskPool('\u0000', 3)
                pool.tasks = SparseArray<Any?>()
                pool.counter = 0
                val executor = ThreadPoolExecutor(threadCount, threadCount, 15L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), NamedThreadFactory("Network"))
                executor.allowCoreThreadTimeOut(true)
                pool.executor = executor
                secondary = pool
            }
            // Kind 16 leaves both fields null.
            16 -> {
            }
            20 -> {
                // Kind 20 uses a sentinel head entry with a null key to anchor a circular list,
                // plus a map from key to its group entry.
                primary = LinkedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
            21 -> {
                // Kind 21 has only a map, and secondary stays null.
                primary = HashMap<Any?, Any?>()
            }
            25 -> {
                primary = HashMap<Any?, Any?>()
                // Kind 25 pairs a map with a SparseArray.
                secondary = SparseArray<Any?>()
            }
            else -> {
                primary = HashSet<Any?>()
            }
        }
    }

    /**
     * Both branches hand the error to the ResultObserver in primary; onComplete and onNext below
     * work the same way.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            28 -> (primary as ResultObserver).onError(e)
            else -> (primary as ResultObserver).onError(e)
        }
    }

    /**
     * Logs the failure, then picks one of three messages for cancellation, no stored credential,
     * or any other error, and posts a NoticeRunnable on the activity's UI thread with the
     * cancelled flag.
     */
    override fun onError(e: GetCredentialException) {
        Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e)
        val cancelled = e is GetCredentialCancellationException
        val message = if (cancelled) ""
        else if (e is NoCredentialException) StringDecoder.decode("", "")
        else StringDecoder.decode("", "")
        (primary as Activity).runOnUiThread(NoticeRunnable(0, this, message, cancelled))
    }

    /**
     * Wraps the factory's parser in a kind-10 hub that keeps this hub's key list, so parse results
     * from it are filtered by those keys.
     */
    override fun createParser(): ContentParser {
        return ServiceHub(10, (primary as ContentParserFactory).createParser(), secondary as List<*>?)
    }

    /**
     * Forwards to the CallStream in primary; every CallStream method below does the same, except
     * start, which also counts the call.
     */
    override fun halfClose() {
        (primary as CallStream).halfClose()
    }

    override fun optimizeExecution() {
        (primary as CallStream).optimizeExecution()
    }

    /**
     * Builds an unmodifiable copy of the primary map on first call and returns that same copy
     * afterward, so later changes to primary are not seen until secondary is cleared; the lock
     * keeps two callers from each building a copy.
     */
    @Synchronized
    fun getSnapshotMap(): Map<Any?, Any?> {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<Any?, Any?>))
        }
        return secondary as Map<Any?, Any?>
    }

    /**
     * With one connection, the record's downloaded counter is the answer. With several, the result
     * sums what each stored connection has fetched, and returns 0 when the stored rows don't match
     * the expected count. Example: connections starting at 0, 100 and 200 with current offsets 50,
     * 180 and 200 give 50 + 80 + 0 = 130.
     */
    fun getCompletedLength(id: Int): Long {
        val downloadCache = primary as DownloadCache
        val sm: DownloadRecord = downloadCache.findTask(id) ?: return 0L
        val connectionCount: Int = sm.connectionCount
        if (connectionCount <= 1) return sm.downloaded.get()

        val connections = downloadCache.findConnections(id)
        if (connections.size != connectionCount) {
            return 0L
        }
        var completed = 0L
        for (item in connections) {
            val connection = item as ConnectionModel
            completed += connection.currentOffset - connection.startOffset
        }
        return completed
    }

    /**
     * Creates the helper on first call, with this hub as its owner, and returns the same one
     * afterward.
     */
    fun getHelper(): HubHelper {
        if (secondary == null) {
            secondary = HubHelper(this)
        }
        return secondary as HubHelper
    }

    /**
     * Returns true only when the pool holds a live task for the record's id, whatever the status.
     * A non-negative status without such a task is also logged at level 6 before false is
     * returned, and a null record gives false.
     */
    fun isDownloading(sm: DownloadRecord?): Boolean {
        if (sm == null) {
            return false
        }
        val pool = this.secondary as TaskPool
        val downloadId: Int = sm.id
        val isDownload: Boolean
        synchronized(pool) {
            val sc = (pool.tasks as SparseArray<*>).get(downloadId) as DownloadTask?
            isDownload = sc != null && sc.isAlive()
        }
        if (sm.getStatus() < 0) {
            if (!isDownload) {
                return false
            }
        } else {
            if (!isDownload) {
                Logs.log(6, this, null, "%d status is[%s](not finish) & but not in the pool", sm.id, sm.getStatus())
                return false
            }
        }
        return true
    }

    /**
     * Copies the pending listeners into an immutable list and clears the set before calling any of
     * them, so a listener that registers again during its callback lands in the fresh set rather
     * than in this loop. Each listener gets code 1 when flag is set and 3 otherwise.
     */
    fun notifyAllFailed(e: Exception?, flag: Boolean) {
        secondary = null
        val pending = primary as HashSet<*>
        val listeners = FrozenList.copyOf(pending)
        pending.clear()

        val iterator = listeners.listIterator(0)
        while (iterator.hasNext()) {
            val listener = iterator.next() as FailureListener
            listener.fail(e, if (flag) 1 else 3)
        }
    }

    /**
     * Returns false when no record exists. Otherwise it sets status -2 and marks the pooled task,
     * its single task, every connection task and each of their fetchers as paused, then drops the
     * task from the executor queue (which only affects a task that has not started) and from the
     * id map. It returns true even when nothing was in the pool.
     */
    fun cancelTask(id: Int): Boolean {
        val sm: DownloadRecord = (this.primary as DownloadCache).findTask(id) ?: return false
        sm.setStatus((-2).toByte())

        val pool = this.secondary as TaskPool
        pool.prune()
        synchronized(pool) {
            val sc = (pool.tasks as SparseArray<*>).get(id) as DownloadTask?
            if (sc != null) {
                sc.paused = true
                val dc = sc.singleTask
                if (dc != null) {
                    dc.paused = true
                    val fetcher = dc.fetcher
                    if (fetcher != null) {
                        fetcher.paused = true
                    }
                }
                // Iterates over a copy of the connection list so the loop is not affected if the
                // list changes while it runs.
                val dcs = sc.connectionTasks.clone() as ArrayList<*>
                for (item in dcs) {
                    val connectionTask = item as ConnectionTask?
                    if (connectionTask != null) {
                        connectionTask.paused = true
                        val fetcher = connectionTask.fetcher
                        if (fetcher != null) {
                            fetcher.paused = true
                        }
                    }
                }
                (pool.executor as ThreadPoolExecutor).remove(sc)
            }
            (pool.tasks as SparseArray<*>).remove(id)
        }
        return true
    }

    /**
     * Gathers the ids first, because cancelTask removes entries from the same SparseArray and
     * would shift the indices being walked.
     */
    fun cancelAllTasks() {
        val pool = this.secondary as TaskPool
        val ids = synchronized(pool) {
            pool.prune()
            val list = ArrayList<Int>()
            var i = 0
            while (i < (pool.tasks as SparseArray<*>).size()) {
                val tasks = pool.tasks as SparseArray<*>
                list.add((tasks.get(tasks.keyAt(i)) as DownloadTask).record.id)
                i++
            }
            list
        }
        for (id in ids) cancelTask(id)
    }

    /**
     * Files a value under its key. A new key's entry is linked just before head, which is where
     * removeLastValue starts its walk. For a key already present, the stored key is kept and the
     * passed duplicate is released back to its pool.
     */
    fun addToGroup(key: PoolableKey, o: Any?) {
        val entries = this.secondary as HashMap<Any?, Any?>
        var entry = entries[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            val head = this.primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.release()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(o)
    }

    /**
     * Lowers the lock's interested-thread count. At zero it removes the lock from the map and
     * returns it to the pool queue while that queue holds fewer than 10. It throws when the count
     * is already below 1 or the removed lock is not the one found.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val entry = (this.primary as HashMap<String, Any?>)[safeKey]
            Guards.checkNotNull(entry, "Argument must not be null")
            writeLock = entry as WriteLock
            val interestedThreads: Int = writeLock.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.interestedThreads)
            }
            val newInterested: Int = interestedThreads - 1
            writeLock.interestedThreads = newInterested
            if (newInterested == 0) {
                val removed = (this.primary as HashMap<String, Any?>).remove(safeKey) as WriteLock
                if (removed != writeLock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val lockPool = this.secondary as LockPool
                synchronized(lockPool.queue as ArrayDeque<*>) {
                    if ((lockPool.queue as ArrayDeque<*>).size < 10) {
                        (lockPool.queue as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
        }
        // The unlock runs after the map bookkeeping and outside the hub's monitor, so the hub is
        // not held while the lock is released.
        writeLock.lock.unlock()
    }

    // Walks from the least recently used group and drops groups that have run empty.
    fun removeLastValue(): Any? {
        // Example: with groups A (values x, y) then B (empty) linked before head, the first call
        // visits B, unlinks it, removes it from the map and releases its key, then moves to A and
        // returns y. It returns null once the walk reaches head.
        val head = this.primary as LinkedEntry
        var entry: LinkedEntry = head.prev
        while (true) {
            val key = entry.key
            if (entry == head) {
                return null
            }
            val values = entry.values
            var size = values?.size ?: 0
            var o: Any? = null
            if (size > 0) {
                size--
                o = entry.values.removeAt(size)
            }
            if (o != null) return o
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous
            (this.secondary as HashMap<Any?, Any?>).remove(key)
            (key as PoolableKey).release()
            // After unlinking, entry.prev still points at the previous group, so the walk keeps
            // moving toward head.
            entry = entry.prev
        }
    }

    /**
     * Works under the hub's lock. The id comes from name, path and directory flag. When a file
     * task is unknown, a task for its parent directory with the same target file is reused along
     * with its connection rows. Each inspector may end the call early, and a conflict also deletes
     * the stored record and rows. Otherwise the record is saved and a new DownloadTask goes to the
     * pool.
     */
    @Synchronized
    fun addOrUpdateTask(taskName: String?, filePath: String?, isDir: Boolean, connectRetryCount: Int, connectTimeout: Int, readTimeout: Int, autoRetryEnable: Boolean, extraScheduleInfoCallback: ScheduleCallback?, isNewTask: Boolean) {
        DownloadGuard.check()
        val components = Components.instance
        components.getIdGenerator()
        val id = IdGenerator.generateId(taskName, filePath, isDir)
        var sm: DownloadRecord? = (primary as DownloadCache).findTask(id)
        var targetPath: String? = null
        var isNeedUpdate = true
        val oldConnections: ArrayList<*>?
        if (!isDir && sm == null) {
            val parentPath: String? = FileUtils.getParent(filePath)
            components.getIdGenerator()
            val parentId = IdGenerator.generateId(taskName, parentPath, true)
            sm = (primary as DownloadCache).findTask(parentId)
            oldConnections = if (sm != null && filePath!! == sm.getTargetFilePath()) {
                (primary as DownloadCache).findConnections(parentId)
            } else {
                null
            }
        } else {
            oldConnections = null
        }
        if (TaskInspector.inspectRunning(id, sm, this, true)) {
            return
        }
        if (sm != null) {
            targetPath = sm.getTargetFilePath()
        } else if (filePath != null && !isDir) {
            targetPath = filePath
        }
        if (TaskInspector.inspectCompleted(targetPath, id, autoRetryEnable, true)) {
            return
        }
        val completed: Long = if (sm != null) sm.downloaded.get() else 0L
        val temp: String? = if (sm != null) sm.getTempFilePath() else targetPath + ".temp"
        if (TaskInspector.inspectConflict(id, completed, temp, targetPath, this)) {
            if (sm != null) {
                (primary as DownloadCache).remove(id)
                (primary as DownloadCache).deleteConnections(id)
            }
            return
        }
        // For these statuses the existing record is reused. If its id changed, its rows move under
        // the new id; if only the name changed, just the name is updated; if neither changed, the
        // database write is skipped.
        if (sm != null && (sm.getStatus().toInt() == -2 || sm.getStatus().toInt() == -1 || sm.getStatus().toInt() == 1 || sm.getStatus().toInt() == 6 || sm.getStatus().toInt() == 2)) {
            val oldId = sm.id
            if (oldId != id) {
                (primary as DownloadCache).remove(oldId)
                (primary as DownloadCache).deleteConnections(sm.id)
                sm.id = id
                sm.path = filePath
                sm.pathAsDirectory = isDir
                if (oldConnections != null) {
                    for (item in oldConnections) {
                        val connection = item as ConnectionModel
                        connection.id = id
                        (primary as DownloadCache).insertConnection(connection)
                    }
                }
            } else if (!TextUtils.equals(taskName, sm.taskName)) {
                sm.taskName = taskName
            } else {
                isNeedUpdate = false
            }
        } else {
            // Any other case starts a fresh record at status 1 with one connection and zero
            // progress.
            if (sm == null) sm = DownloadRecord()
            sm.taskName = taskName
            sm.path = filePath
            sm.pathAsDirectory = isDir
            sm.id = id
            sm.setDownloaded(0L)
            sm.setTotal(0L)
            sm.setStatus(1.toByte())
            sm.connectionCount = 1
        }
        if (isNeedUpdate) (primary as DownloadCache).upsertTask(sm)
        val task = DownloadTask(sm, extraScheduleInfoCallback, this, connectTimeout, connectRetryCount, autoRetryEnable, isNewTask, readTimeout)
        (secondary as TaskPool).execute(task)
    }

    override fun onComplete() {
        when (kind) {
            28 -> (primary as ResultObserver).onComplete()
            else -> (primary as ResultObserver).onComplete()
        }
    }

    override fun writeMessage(message: MessageSource?) {
        (primary as CallStream).writeMessage(message)
    }

    /**
     * Stores the subscription in the one-subscription slot held in secondary, through setOnce.
     */
    override fun onSubscribe(subscription: SubscriptionHandle?) {
        when (kind) {
            28 -> {
                Subscriptions.setOnce(secondary as SubscriptionSlot?, subscription)
            }
            else -> {
                Subscriptions.setOnce(secondary as SubscriptionHolder?, subscription)
            }
        }
    }

    override suspend fun collect(collector: FlowSink<Any?>) {
        when (kind) {
            12 -> {
                // Runs the start action on a safe collector, then forwards the upstream flow.
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    (primary as suspend (SafeFlowCollector) -> Any?).invoke(safeCollector)
                } finally {
                    // Runs in finally so the safe collector is released even when the start action
                    // throws; the upstream flow is then collected with the caller's original
                    // collector.
                    safeCollector.releaseIntercepted()
                }
                (secondary as FlowSource<Any?>).collect(collector)
            }
            13 -> {
                // Hands an upstream failure to the error handler.
                val failure = FlowErrors.catchFailure(primary as FlowSource<Any?>, collector)
                if (failure != null) {
                    (secondary as suspend (FlowSink<Any?>, Throwable) -> Any?).invoke(collector, failure)
                }
            }
            14 -> {
                (primary as ServiceHub).collect(RefCollector(ValueRef(), collector, secondary as suspend (Any?) -> Any?))
            }
            else -> {
                // Collection stops early when this collector throws its own abort signal.
                val aborting = AbortingCollector(secondary as suspend (Any?) -> Any?, collector)
                try {
                    (primary as ServiceHub).collect(aborting)
                } catch (e: FlowAbortException) {
                    // Only the abort raised by this collector ends collection quietly; an abort
                    // owned by another collector is rethrown so it reaches its own owner.
                    if (e.owner !== aborting) {
                        throw e
                    }
                }
            }
        }
    }

    override fun onNext(o: Any?) {
        when (kind) {
            28 -> (primary as ResultObserver).onNext(o)
            else -> (primary as ResultObserver).onNext(o)
        }
    }

    override fun request(count: Int) {
        (primary as CallStream).request(count)
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri?, input: ContentStream?): Any? {
        // Filters the parsed result by the key list when that list is non-null and non-empty;
        // otherwise the result passes through unchanged.
        val result = (primary as ContentParser).parse(uri, input) as FilterableResult?
        val keys = secondary as List<*>?
        return if (keys != null && !keys.isEmpty()) result!!.copyWith(keys) as FilterableResult? else result
    }

    override fun flush() {
        (primary as CallStream).flush()
    }

    /**
     * Counts the start and marks the start clock before delegating, then wraps the listener in a
     * kind-23 hub whose secondary is this hub, so onClosed can reach the same counters.
     */
    override fun start(listener: StreamListener?) {
        val counters = (secondary as CallStatsHolder).counters
        (counters.started as Counter).increment()
        (counters.startClock as TimeMarker).mark()

        val wrapped = ServiceHub(23, this, listener, false)
        (primary as CallStream).start(wrapped)
    }

    override fun cancel(status: Status?) {
        (primary as CallStream).cancel(status)
    }

    override fun isReady(): Boolean {
        return (primary as CallStream).isReady()
    }

    override fun onMessages(batch: MessageBatch?) {
        (primary as StreamListener).onMessages(batch)
    }

    override fun setDeadline(deadline: CallDeadline?) {
        (primary as CallStream).setDeadline(deadline)
    }

    /**
     * Runs on the kind-23 wrapper made by start: it reaches the counters through its secondary
     * hub's secondary and counts success or failure by status.isOk() before forwarding.
     */
    override fun onClosed(status: Status, progress: CloseProgress?, headers: Headers?) {
        val counters = ((secondary as ServiceHub).secondary as CallStatsHolder).counters
        if (status.isOk()) {
            (counters.succeeded as Counter).increment()
        } else {
            (counters.failed as Counter).increment()
        }
        (primary as StreamListener).onClosed(status, progress, headers)
    }

    override fun drainPending() {
        (primary as CallStream).drainPending()
    }

    override fun onHeaders(headers: Headers?) {
        (primary as StreamListener).onHeaders(headers)
    }

    override fun createParserFor(source: SourceDescriptor?, previous: PreviousState?): ContentParser {
        return ServiceHub(10, (primary as ContentParserFactory).createParserFor(source, previous), secondary as List<*>?)
    }

    /**
     * A token is taken only when the credential has a data bundle and its type matches the decoded
     * constant; any exception while reading is logged and treated as no token. Without a token,
     * callback 14 runs on the UI thread; with one, callback 28 runs and receives the token.
     */
    override fun onResult(result: GetCredentialResponse?) {
        val activity = primary as Activity
        var token: String? = null
        if (result != null) {
            try {
                if (result.credential != null) {
                    val data: Bundle? = result.credential.data
                    if (data != null && StringDecoder.decode("", "") == result.credential.type) {
                        val value: String? = CredentialParser.createFrom(data).idToken
                        if (value != null && !value.isEmpty()) {
                            token = value
                        }
                    }
                }
            } catch (th: Throwable) {
                Log.w(CredentialLog.TAG, StringDecoder.decode("", "") + th)
            }
        }
        if (token == null) {
            activity.runOnUiThread(CallbackRunnable(this, 14))
        } else {
            activity.runOnUiThread(ArgumentRunnable(28, this, token))
        }
    }

    override fun setCompressor(compressor: MessageCompressor?) {
        (primary as CallStream).setCompressor(compressor)
    }

    /**
     * Runs the event on the kind-7 pool through an ArgumentRunnable with code 23.
     */
    fun submitTask(event: DownloadEvent?) {
        (primary as ThreadPoolExecutor).execute(ArgumentRunnable(23, this, event))
    }

    /**
     * Clears both fields; methods that cast them will fail until they are set again.
     */
    fun reset() {
        primary = null
        secondary = null
    }

    override fun onReady() {
        (primary as StreamListener).onReady()
    }

    override fun setMessageLimit(limit: Int) {
        (primary as CallStream).setMessageLimit(limit)
    }

    /**
     * Kind 20 lists groups from head.next, the most recently taken, with their value counts, and
     * drops the trailing separator when at least one group exists. Example: groups a with 2 values
     * and b with none print as GroupedLinkedMap( {a:2}, {b:0} ).
     */
    override fun toString(): String {
        return when (kind) {
            20 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedEntry
                var current: LinkedEntry = head.next
                var found = false
                while (current != head) {
                    sb.append('{')
                    sb.append(current.key)
                    sb.append(':')
                    val values = current.values
                    sb.append(values?.size ?: 0)
                    sb.append("}, ")
                    current = current.next
                    found = true
                }
                if (found) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            23 -> {
                val helper = ToStrings.toStringHelper(this)
                helper.add("delegate", primary as StreamListener?)
                helper.toString()
            }
            24 -> {
                val helper = ToStrings.toStringHelper(this)
                helper.add("delegate", primary as CallStream?)
                helper.toString()
            }
            else -> super.toString()
        }
    }

    override fun setDecompressors(decompressors: DecompressorSet?) {
        (primary as CallStream).setDecompressors(decompressors)
    }

    /**
     * Refuses id 0 and any task that isDownloading reports as live, logging a warning for each;
     * otherwise it deletes the record and its connection rows and returns true.
     */
    fun clearTask(id: Int): Boolean {
        val downloadCache: DownloadCache? = primary as DownloadCache?
        if (id == 0) {
            Logs.warn(this, "The task[%d] id is invalid, can't clear it.", id)
            return false
        }
        if (isDownloading(downloadCache!!.findTask(id))) {
            Logs.warn(this, "The task[%d] is downloading, can't clear it.", id)
            return false
        }
        downloadCache.remove(id)
        downloadCache.deleteConnections(id)
        return true
    }

    override fun appendInsight(insight: InsightBuilder?) {
        (primary as CallStream).appendInsight(insight)
    }

    /**
     * Reuses the shared buffer after a reset. The layout is schemeId, a 0 byte, value (no bytes
     * when null), a 0 byte, then durationMs and id as 8-byte big-endian longs, then the raw
     * message data. writeBytes keeps only the low byte of each character. Example: schemeId ab
     * with a null value starts a, b, 0, 0. An IOException is rethrown unchecked.
     */
    fun serializeToBytes(info: MessageEntry): ByteArray {
        val dataOutputStream = secondary as DataOutputStream
        val byteArrayOutputStream = primary as ByteArrayOutputStream
        byteArrayOutputStream.reset()
        try {
            dataOutputStream.writeBytes(info.schemeId)
            dataOutputStream.writeByte(0)
            val value: String? = info.value
            dataOutputStream.writeBytes(value ?: "")
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(info.durationMs)
            dataOutputStream.writeLong(info.id)
            dataOutputStream.write(info.messageData)
            dataOutputStream.flush()
            return byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    // Moves the key's group to the front and takes its most recently added value.
    fun takeValue(key: PoolableKey): Any? {
        // A key seen for the first time gets a new entry in the map; otherwise the passed
        // duplicate key is released and the stored entry is used.
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entries[key] = entry
        } else {
            key.release()
        }

        // Unlinks the entry, then relinks it right after head, so removeLastValue, which walks
        // from head.prev, reaches it last.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous

        entry.prev = primary as LinkedEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = values?.size ?: 0
        // Returns the most recently added value; an empty group stays linked and yields null until
        // removeLastValue drops it.
        if (size > 0) {
            size--
            return entry.values.removeAt(size)
        }
        return null
    }

    /**
     * Looks up the constructor while holding the flag's lock. A ClassNotFoundException sets the
     * flag, so this call and every later one return null without trying again; any other loading
     * error is rethrown. The instance is then built outside the lock from args, and a failure
     * there becomes an IllegalStateException.
     */
    fun createExtractor(vararg args: Any?): ContainerExtractor? {
        val failed = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(failed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ConstructorLoader).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) return null

        return try {
            constructor.newInstance(*args) as ContainerExtractor?
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }
}
