/*
 * Collects static helpers used across the code: hash mixing, tagged logging, theme-overlay
 * wrapping of a Context, null checks on arrays, protocol-name parsing, and running a coroutine
 * block under a thread context. It also provides a template for decoders: decode() checks the
 * input buffer's layout and a flag, then hands off to the subclass's decodeInternal. The class
 * holds no instance state apart from what subclasses add.
 */
package nemesis;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.view.ContextThemeWrapper;

import br.com.playfivecity.game.R;

import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import okhttp3.Protocol;

public abstract class ImageDecoderBase {
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static SharedConfig sharedConfig = null;
    /**
     * The index order matters: wrapWithThemeOverlay reads index 0 (the platform theme attribute)
     * before index 1.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};
    public static final String[] FIREBASE_RESERVED_PARAMS = {"firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
            "ga_session_id", "last_gclid", "session_number", "session_id"};
    /**
     * Holds 15 entries, as many as FIREBASE_RESERVED_PARAMS; "_sno" and "_sid" each appear twice.
     */
    public static final String[] RESERVED_PARAM_PREFIXES = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno", "_sid", "_lgclid", "_sno", "_sid"};

    /**
     * A null source is ignored, and an IOException from close is swallowed so cleanup never throws
     * a checked exception.
     */
    public static void closeQuietly(ClosableSource source) {
        if (source != null) {
            try {
                source.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Scrambles the bits of a hash code.
    public static int hashInt(int value) {
        return Integer.rotateLeft(value * (-862048943), 15) * 461845907;
    }

    public static int hashObject(Object obj) {
        // A null object hashes as 0, and hashInt(0) is 0, so null and any object whose hashCode is
        // 0 give the same result.
        return hashInt(obj == null ? 0 : obj.hashCode());
    }

    public static void logDebug(String message) {
        // Level 3 is Log.DEBUG, so debug lines are written only when that tag is enabled at debug
        // level; logInfo uses 4 (Log.INFO) the same way.
        if (Log.isLoggable("FIAM.Headless", 3)) {
            Log.d("FIAM.Headless", message);
        }
    }

    public static void logInfo(String message) {
        if (Log.isLoggable("FIAM.Headless", 4)) {
            Log.i("FIAM.Headless", message);
        }
    }

    public static void logWarning(String message) {
        // Warnings are written without an isLoggable check.
        Log.w("FIAM.Headless", message);
    }

    /**
     * Wraps the context in a theme overlay taken from the materialThemeOverlay attribute. It then
     * re-applies the view's own theme attribute on top, so a theme set on the view still overrides
     * the overlay.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean alreadyThemed = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        // Returns the context unchanged when no overlay is set, or when it is already a
        // ContextThemeWrapper using that exact overlay. This avoids stacking the same overlay
        // twice.
        if (resourceId == 0 || alreadyThemed) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resourceId);
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // The platform theme attribute takes precedence over the app theme attribute when both are
        // set.
        if (resourceId2 != 0) {
            resourceId3 = resourceId2;
        }
        if (resourceId3 != 0) {
            // Applied with force true, so its values replace those of the overlay.
            wrapper.getTheme().applyStyle(resourceId3, true);
        }
        return wrapper;
    }

    public DecodedResult decode(DecoderInput input) {
        ByteBuffer byteBuffer = input.data;
        // Throws NullPointerException at once if the input has no buffer.
        byteBuffer.getClass();
        // The subclass may rely on reading the backing array directly from offset 0. It requires
        // the buffer to start at position 0, to be array-backed, and to have array offset 0.
        Preconditions2.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        // Input carrying the Integer.MIN_VALUE flag bit produces no result at all.
        if (input.hasFlag(Integer.MIN_VALUE)) {
            return null;
        }
        return decodeInternal(input, byteBuffer);
    }

    public abstract DecodedResult decodeInternal(DecoderInput input, ByteBuffer byteBuffer);

    public static void checkNotNullElements(int count, Object[] array) {
        // Checks only the first count entries; later slots may be null. The message names the
        // first null index found.
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                throw new NullPointerException(CommonUtils.concatIntAndString(index, "at index "));
            }
        }
    }

    // UTF-8 continuation bytes lie in 0x80..0xBF.
    public static boolean isNotContinuationByte(byte value) {
        // As a signed byte, 0xBF is -65 and 0x80 is -128. Any value above -65 therefore lies
        // outside 0x80..0xBF: for example 0x41 (65) gives true and 0x80 (-128) gives false.
        return value > -65;
    }

    /**
     * Matching is exact and case-sensitive, so "HTTP/1.1" is rejected with an IOException.
     */
    public static Protocol parseProtocol(String protocol) throws IOException {
        if (protocol.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        }
        if (protocol.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        }
        if (protocol.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        }
        if (protocol.equals("h2")) {
            return Protocol.HTTP_2;
        }
        if (protocol.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        }
        if (protocol.equals("quic")) {
            return Protocol.QUIC;
        }
        throw new IOException("Unexpected protocol: ".concat(protocol));
    }

    public static final Object withContextAndInvoke(CoroutineContext context, Object receiver, Object countOrElement, TwoArgFunction block, Continuation continuation) {
        // The thread context is switched for the block and restored in finally, even if the block
        // throws.
        Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
        Object result;
        try {
            ScopedContinuation scopedContinuation = new ScopedContinuation(continuation, context);
            // Checks the block's arity (2, for receiver and continuation) before it is invoked.
            UiUtils.checkFunctionArity(2, block);
            result = block.invoke(receiver, scopedContinuation);
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
        // A suspended result means the block will resume later through the scoped continuation.
        // The original continuation is only checked to be non-null before the suspended marker is
        // returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            RuntimeHelpers.checkParameterNotNull(continuation, "frame");
        }
        return result;
    }
}
