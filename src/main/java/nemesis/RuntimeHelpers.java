/*
 * Collects static helpers: null checks, range and step building, tagged duration encoding, C-style
 * byte escaping, lenient %s formatting, int-trie serialisation into an okio Buffer, request-queue
 * setup and reflective module loading. The null-check helpers build NullPointerExceptions and pass
 * them through trimStackTrace, so the reported trace begins at the caller rather than inside this
 * class. writeTrie calls itself and writes each level's children into a separate Buffer, which is
 * appended after the parent. The non-static methods cast this to StreamConnection or
 * ImplOutgoingSink, so they work only on subclasses of those types and throw ClassCastException
 * otherwise.
 */
package nemesis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenviza.launcher.MainHome;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.Buffer;
import okio.ByteString;

public abstract class RuntimeHelpers implements ByteSink {
    public static final ClientSettings ZERO_COUNTER = new ClientSettings(0);
    public static final Symbol NO_OWNER_MARKER = new Symbol("NO_OWNER");

    /**
     * Returns a progression over range's first and last that uses the given step, with its sign
     * set to match range's direction. For example, a range with step -1 and step 3 gives step -3.
     * A step of 0 or less throws IllegalArgumentException.
     */
    public static IntSteps withStep(IntSpan range, int step) {
        checkParameterNotNull(range, "<this>");
        boolean positive = step > 0;
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int first = range.first;
        int last = range.last;
        // A range step of 0 or less is treated as descending.
        int signedStep = range.step <= 0 ? -step : step;
        return new IntSteps(first, last, signedStep);
    }

    /**
     * Always throws, wrapping the reflection failure in a RuntimeException that names the class.
     */
    public static void throwInstantiationFailure(Class cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for ".concat(String.valueOf(cls)), reflectiveOperationException);
    }

    /**
     * Throws a TaggedException whose message names the uninitialised property, with this class's
     * frames trimmed from its trace.
     */
    public static void throwUninitialized(String name) {
        String message = LayoutFactory.concat("lateinit property ", name, " has not been initialized");
        TaggedException exception = new TaggedException(message, 7);
        trimStackTrace(exception, RuntimeHelpers.class.getName());
        throw exception;
    }

    /**
     * Packs value in unit into one long. If the value fits as nanoseconds, it is stored shifted
     * left one bit with low bit 0. Otherwise it is stored as clamped milliseconds shifted left
     * with low bit 1. For example, 3 SECONDS becomes 3,000,000,000 ns, encoded as 6,000,000,000.
     */
    public static final long durationOf(int value, TimeScale unit) {
        checkParameterNotNull(unit, "unit");
        // Units at or before SECONDS in TimeScale order take the nanosecond path without a range
        // check.
        if (unit.compareTo(TimeScale.SECONDS) <= 0) {
            long nanos = DurationConversions.convert(value, unit, TimeScale.NANOSECONDS) << 1;
            return nanos;
        }
        long amount = value;
        TimeScale nanosUnit = TimeScale.NANOSECONDS;
        // The nanosecond limit is converted into unit, so a value within plus or minus maxInUnit
        // is stored as nanoseconds.
        long maxInUnit = DurationConversions.convert(4611686018426999999L, nanosUnit, unit);
        if (-maxInUnit <= amount && amount <= maxInUnit) {
            long nanos = DurationConversions.convert(amount, unit, nanosUnit) << 1;
            return nanos;
        }
        TimeScale millisUnit = TimeScale.MILLISECONDS;
        checkParameterNotNull(millisUnit, "targetUnit");
        long millis = millisUnit.timeUnit.convert(amount, unit.timeUnit);
        // Values outside that range fall back to milliseconds, clamped to plus or minus
        // 4611686018427387903 so that shifting left and adding 1 cannot overflow a long.
        long bound = -4611686018427387903L;
        if (millis >= -4611686018427387903L) {
            bound = 4611686018427387903L;
            if (millis > 4611686018427387903L) {
                millis = bound;
            }
        } else {
            millis = bound;
        }
        // millisecond values are tagged with the lowest bit set
        long encoded = (millis << 1) + 1L;
        return encoded;
    }

    /**
     * Converts the half-open range from start to end into an inclusive IntSpan ending at end - 1.
     * For example, untilRange(2, 5) covers 2 to 4. When end is Integer.MIN_VALUE, end - 1 would
     * wrap, so EMPTY is returned instead.
     */
    public static IntSpan untilRange(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            IntSpan empty = IntSpan.EMPTY;
            return IntSpan.EMPTY;
        }
        return new IntSpan(start, end - 1, 1);
    }

    /**
     * Escapes in C style. Double quote, single quote and backslash get a backslash, bytes 7 to 13
     * use their letter escapes, printable ASCII 32 to 126 is copied as is, and every other byte
     * becomes a three-digit octal escape.
     */
    public static String escapeBytes(ByteView bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte b = bytes.byteAt(i);
            if (b == 34) {
                sb.append("\\\"");
            } else if (b != 39) {
                if (b != 92) {
                    switch (b) {
                        case 7:
                            sb.append("\\a");
                            break;
                        case 8:
                            sb.append("\\b");
                            break;
                        case 9:
                            sb.append("\\t");
                            break;
                        case 10:
                            sb.append("\\n");
                            break;
                        case 11:
                            sb.append("\\v");
                            break;
                        case 12:
                            sb.append("\\f");
                            break;
                        case 13:
                            sb.append("\\r");
                            break;
                        default:
                            if (b >= 32 && b <= 126) {
                                sb.append((char) b);
                            } else {
                                // three-digit octal escape
                                sb.append('\\');
                                // Bytes are signed, but masking the top digit with 3 keeps it
                                // between 0 and 3. A byte of -1 gives \377 and a byte of 0 gives
                                // \000.
                                sb.append((char) (((b >>> 6) & 3) + 48));
                                sb.append((char) (((b >>> 3) & 7) + 48));
                                sb.append((char) ((b & 7) + 48));
                            }
                            break;
                    }
                } else {
                    sb.append("\\\\");
                }
            } else {
                sb.append("\\'");
            }
        }
        return sb.toString();
    }

    public static Flag createFlag() {
        return new Flag(false);
    }

    /**
     * Two nulls are equal and a null is never equal to a non-null. Otherwise the result is
     * obj.equals(obj2).
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    // Writes the keys in [fromIndex, toIndex) as a trie of ints into sink, starting at byteIndex of each key.
    public static void writeTrie(long nodeOffset, Buffer sink, int byteIndex, ArrayList keys, int fromIndex, int toIndex, ArrayList values) {
        // The slice must not be empty, and no key may be shorter than byteIndex. Counting choices
        // by comparing neighbours needs keys that share a byte to sit together, as they do when
        // sorted.
        if (fromIndex >= toIndex) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        for (int k = fromIndex; k < toIndex; k++) {
            if (((ByteString) keys.get(k)).size() < byteIndex) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        ByteString from = (ByteString) keys.get(fromIndex);
        ByteString to = (ByteString) keys.get(toIndex - 1);
        int valueIndex;
        // A key that ends exactly at byteIndex becomes this node's own value and leaves the slice.
        // When no key ends there, the node value is -1.
        if (byteIndex == from.size()) {
            valueIndex = ((Number) values.get(fromIndex)).intValue();
            fromIndex++;
            from = (ByteString) keys.get(fromIndex);
        } else {
            valueIndex = -1;
        }
        // The first and last keys differ at byteIndex, so this node branches on that byte.
        if (from.getByte(byteIndex) != to.getByte(byteIndex)) {
            int choiceCount = 1;
            for (int k = fromIndex + 1; k < toIndex; k++) {
                if (((ByteString) keys.get(k - 1)).getByte(byteIndex) != ((ByteString) keys.get(k)).getByte(byteIndex)) {
                    choiceCount++;
                }
            }
            long size = sink.size();
            long intSize = 4;
            // Offsets count 4-byte ints. Children start after this node's position, its two header
            // ints, choiceCount byte ints and choiceCount targets. For example, an empty sink with
            // nodeOffset 0 and 2 choices gives 6.
            long childOffset = size / intSize + nodeOffset + 2 + choiceCount * 2;
            // A positive count marks a branching node, and the node value follows it.
            sink.writeInt(choiceCount);
            sink.writeInt(valueIndex);
            // One entry for each distinct byte, written in key order and masked to 0 to 255.
            for (int k = fromIndex; k < toIndex; k++) {
                byte rangeByte = ((ByteString) keys.get(k)).getByte(byteIndex);
                if (k == fromIndex || rangeByte != ((ByteString) keys.get(k - 1)).getByte(byteIndex)) {
                    sink.writeInt(rangeByte & 0xff);
                }
            }
            Buffer childNodes = new Buffer();
            int rangeEnd;
            // Each group of keys sharing the byte at byteIndex yields one target, in the same
            // order as the bytes above.
            for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                byte rangeByte = ((ByteString) keys.get(fromIndex)).getByte(byteIndex);
                int rangeStart = rangeEnd = fromIndex + 1;
                while (true) {
                    if (rangeEnd >= toIndex) {
                        rangeEnd = toIndex;
                        break;
                    }
                    if (rangeByte != ((ByteString) keys.get(rangeEnd)).getByte(byteIndex)) {
                        break;
                    }
                    rangeEnd++;
                }
                // A group of one key that ends right after this byte stores its value inline. Any
                // other group stores the negated position of a child node built into childNodes.
                if (rangeStart == rangeEnd && byteIndex + 1 == ((ByteString) keys.get(fromIndex)).size()) {
                    sink.writeInt(((Number) values.get(fromIndex)).intValue());
                } else {
                    sink.writeInt((int) (childNodes.size() / intSize + childOffset) * -1);
                    writeTrie(childOffset, childNodes, byteIndex + 1, keys, fromIndex, rangeEnd, values);
                }
            }
            // Children are appended only after every target is written, so they land at the
            // offsets computed from childOffset.
            sink.write(childNodes, childNodes.size());
            return;
        }
        // All keys share the byte at byteIndex, so this node stores their common prefix. The
        // prefix is measured between the first and last keys only, which is enough when keys are
        // sorted.
        int min = Math.min(from.size(), to.size());
        int prefixLength = 0;
        for (int k = byteIndex; k < min && from.getByte(k) == to.getByte(k); k++) {
            prefixLength++;
        }
        long size = sink.size();
        long intSize = 4;
        long childOffset = size / intSize + nodeOffset + 2 + prefixLength + 1L;
        // A negative count marks a prefix node. For example, a 3-byte shared prefix is written as
        // -3.
        sink.writeInt(-prefixLength);
        sink.writeInt(valueIndex);
        int prefixEnd = byteIndex + prefixLength;
        for (; byteIndex < prefixEnd; byteIndex++) {
            sink.writeInt(from.getByte(byteIndex) & 0xff);
        }
        // A single remaining key must end exactly at the prefix end, and its value directly
        // follows the prefix bytes.
        if (fromIndex + 1 == toIndex) {
            if (prefixEnd != ((ByteString) keys.get(fromIndex)).size()) {
                throw new IllegalStateException("Check failed.");
            }
            sink.writeInt(((Number) values.get(fromIndex)).intValue());
            return;
        }
        Buffer childNodes = new Buffer();
        // childNodes is still empty, so this pointer is just -childOffset, and the lone child
        // starts right there.
        sink.writeInt((int) (childNodes.size() / intSize + childOffset) * -1);
        writeTrie(childOffset, childNodes, prefixEnd, keys, fromIndex, toIndex, values);
        sink.write(childNodes, childNodes.size());
    }

    /**
     * Throws a NullPointerException without a message, with this class's frames trimmed.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException();
            trimStackTrace(nullPointerException, RuntimeHelpers.class.getName());
            throw nullPointerException;
        }
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(message);
            trimStackTrace(nullPointerException, RuntimeHelpers.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * The message is str followed by " must not be null".
     */
    public static void checkNotNullNamed(Object obj, String str) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(str.concat(" must not be null"));
            trimStackTrace(nullPointerException, RuntimeHelpers.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * Locates the calling method by skipping stack frames until this class appears, then skipping
     * all of its frames. The message names that caller's class, method and parameter.
     */
    public static void checkParameterNotNull(Object obj, String str) {
        if (obj == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = RuntimeHelpers.class.getName();
            int i = 0;
            while (!stackTrace[i].getClassName().equals(name)) {
                i++;
            }
            while (stackTrace[i].getClassName().equals(name)) {
                i++;
            }
            StackTraceElement stackTraceElement = stackTrace[i];
            String message = LayoutFactory.startBuilder("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".",
                    stackTraceElement.getMethodName(), ", parameter ").append(str).toString();
            NullPointerException nullPointerException = new NullPointerException(message);
            trimStackTrace(nullPointerException, RuntimeHelpers.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * Returns -1, 0 or 1 by comparison, so it cannot overflow the way subtraction can.
     */
    public static int compareInts(int i, int other) {
        return i < other ? -1 : i == other ? 0 : 1;
    }

    /**
     * Replaces each %s in str with the next argument, in order. Leftover arguments are appended in
     * square brackets, and unused %s markers stay as they are. For example, ("a %s b", 1, 2) gives
     * "a 1 b [2]". A null template becomes "null", and objArr is overwritten with the string
     * forms.
     */
    public static String lenientFormat(String str, Object... objArr) {
        String valueOf = String.valueOf(str);
        int argIndex = 0;
        for (int k = 0; k < objArr.length; k++) {
            Object obj = objArr[k];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String objectName = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(objectName), e);
                    obj = LayoutFactory.startBuilder("<", objectName, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            objArr[k] = obj;
        }
        // The buffer capacity is estimated at 16 characters per argument plus the template length.
        StringBuilder sb = new StringBuilder((objArr.length * 16) + valueOf.length());
        int start = 0;
        for (; argIndex < objArr.length; argIndex++) {
            int indexOf = valueOf.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            sb.append((CharSequence) valueOf, start, indexOf);
            sb.append(objArr[argIndex]);
            start = indexOf + 2;
        }
        sb.append(valueOf, start, valueOf.length());
        if (argIndex < objArr.length) {
            sb.append(" [");
            sb.append(objArr[argIndex]);
            for (int k = argIndex + 1; k < objArr.length; k++) {
                sb.append(", ");
                sb.append(objArr[k]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Builds an HttpRequestQueue that shares a disk cache, an HttpNetwork and a ResponseDelivery
     * backed by a main-looper Handler. It then starts one cache dispatcher thread and four network
     * worker threads, all reading from the same priority queues.
     */
    public static HttpRequestQueue newRequestQueue(MainHome mainHome) {
        HttpNetwork network = new HttpNetwork(new SizeLimit(13));
        Context applicationContext = mainHome.getApplicationContext();
        CacheDirSupplier dirSupplier = new CacheDirSupplier(applicationContext, 21);
        DiskCache cache = new DiskCache(dirSupplier);
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        ResponseDelivery responseDelivery = new ResponseDelivery();
        responseDelivery.delegate = new HandlerExecutor(0, handler);
        HttpRequestQueue requestQueue = new HttpRequestQueue();
        requestQueue.sequence = new AtomicInteger();
        requestQueue.currentRequests = new HashSet<>();
        requestQueue.cacheQueue = new PriorityBlockingQueue<>();
        requestQueue.networkQueue = new PriorityBlockingQueue<>();
        requestQueue.callbacks = new ArrayList<>();
        requestQueue.observers = new ArrayList<>();
        requestQueue.cache = cache;
        requestQueue.network = network;
        requestQueue.dispatchers = new Worker[4];
        requestQueue.delivery = responseDelivery;
        // stop any dispatchers that are already running
        QueueDispatcher queueDispatcher = (QueueDispatcher) requestQueue.cacheDispatcher;
        if (queueDispatcher != null) {
            queueDispatcher.quit = true;
            queueDispatcher.interrupt();
        }
        Worker[] workers = (Worker[]) requestQueue.dispatchers;
        // i is used by the start loop further down; the for-each loop here does not change it, so
        // that loop begins at 0.
        int i = 0;
        // The worker array was just allocated here, so each slot is null and the stop step skips
        // it.
        for (Worker worker : workers) {
            if (worker != null) {
                worker.quit = true;
                worker.interrupt();
            }
        }
        Thread dispatcherThread = new QueueDispatcher((PriorityBlockingQueue) requestQueue.cacheQueue, (PriorityBlockingQueue) requestQueue.networkQueue, (DiskCache) requestQueue.cache, (ResponseDelivery) requestQueue.delivery);
        requestQueue.cacheDispatcher = dispatcherThread;
        dispatcherThread.start();
        // Each slot receives and starts a Worker bound to the shared network queue, network, cache
        // and delivery.
        for (; i < ((Worker[]) requestQueue.dispatchers).length; i++) {
            PriorityBlockingQueue queue = (PriorityBlockingQueue) requestQueue.networkQueue;
            HttpNetwork workerNetwork = (HttpNetwork) requestQueue.network;
            DiskCache workerCache = (DiskCache) requestQueue.cache;
            ResponseDelivery delivery = (ResponseDelivery) requestQueue.delivery;
            Worker worker = new Worker(queue, workerNetwork, workerCache, delivery);
            ((Worker[]) requestQueue.dispatchers)[i] = worker;
            worker.start();
        }
        return requestQueue;
    }

    /**
     * Loads className and creates it through its no-argument constructor. A missing class throws
     * IllegalArgumentException, and each construction failure is rethrown by
     * throwInstantiationFailure with the class named. After successful construction, the method
     * throws a RuntimeException naming the created object.
     */
    public static void loadGlideModule(String className) {
        Object module;
        Class cls;
        try {
            cls = Class.forName(className);
            module = cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            module = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (InstantiationException e) {
            // throwInstantiationFailure always throws, so the following throw null is never
            // reached.
            throwInstantiationFailure(cls, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationFailure(cls, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationFailure(cls, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationFailure(cls, e);
            throw null;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    /**
     * Only GET and HEAD are refused. The match is case-sensitive, so "get" returns true.
     */
    public static final boolean permitsRequestBody(String method) {
        checkParameterNotNull(method, "method");
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static void throwReifiedOnly() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Drops every frame up to and including the last one whose class is str, so the trace starts
     * at the caller. For example, frames [A, R, R, B] with R leave [B]. If nothing matches, i goes
     * from -1 to 0 and the whole trace is kept.
     */
    public static void trimStackTrace(RuntimeException runtimeException, String str) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int i = -1;
        for (int k = 0; k < length; k++) {
            if (str.equals(stackTrace[k].getClassName())) {
                i = k;
            }
        }
        i++;
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, i, length));
    }

    public abstract void handleMessage(Checks checks, Header header);

    /**
     * Runs a StateTask with mode 0 synchronously while holding state.lock, so it cannot overlap
     * other code that locks the same object.
     */
    @Override
    public void flushSync() {
        StreamState state = ((StreamConnection) this).state;
        PerfTrace.mark();
        Runnable runnable = new StateTask(state, 0);
        synchronized (state.lock) {
            runnable.run();
            return;
        }
    }

    /**
     * Makes the state the listener of its own reader and records that reader as the active one.
     */
    @Override
    public void linkSelf() {
        BaseStreamState state = ((StreamConnection) this).state;
        FrameReader reader = state.reader;
        reader.listener = state;
        state.activeReader = reader;
    }

    @Override
    public void writeFrame(Chunk chunk) {
        ((ImplOutgoingSink) this).processor.outputFrame(chunk);
    }

    public abstract void logError(String str, Throwable th);

    /**
     * Flushes only while the processor is still open; otherwise it does nothing.
     */
    @Override
    public void flush() {
        OutgoingFrameProcessor outgoingFrameProcessor = ((ImplOutgoingSink) this).processor;
        if (!outgoingFrameProcessor.isClosed()) {
            outgoingFrameProcessor.flush();
        }
    }

    /**
     * The packet is closed quietly in every case, including when the processor is already closed
     * or outputPacket throws.
     */
    @Override
    public void writePacket(Packet packet) {
        try {
            if (!((ImplOutgoingSink) this).processor.isClosed()) {
                ((ImplOutgoingSink) this).processor.outputPacket(packet);
            }
        } finally {
            StreamUtils.closeQuietly(packet);
        }
    }

    public abstract void reset();

    public abstract void configure(Config config);
}
