/*
 * Static one-call wrappers around platform Slice and ImageDecoder APIs, used for
 * credential-provider authentication-action slices and for image decoding settings.
 */
package nemesis;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.app.slice.SliceSpec;
import android.graphics.ImageDecoder;

import java.util.List;

public abstract class SliceUtils {
    public static boolean hasTitleHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_TITLE");
    }

    public static void disableMemoryLimit(ImageDecoder imageDecoder) {
        // Policy 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM, which lets the decoder trade image
        // quality for lower memory use.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static Slice.Builder addAuthenticationAction(Slice.Builder builder, PendingIntent pendingIntent, Slice slice) {
        // The action is added with a null subtype.
        return builder.addAction(pendingIntent, slice, null);
    }

    public static SliceSpec createAuthenticationSpec() {
        // Spec type "AuthenticationAction" at revision 0.
        return new SliceSpec("AuthenticationAction", 0);
    }

    public static void addTextItem(Slice.Builder builder, CharSequence charSequence, List list) {
        // The text is added with a null subtype and the given hints.
        builder.addText(charSequence, null, list);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // The software allocator keeps the bitmap in ordinary memory, where its pixels can be
        // read.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void checkImageSource(Object obj) {
        // Fails with a ClassCastException when the object is not an image source.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static boolean hasPendingIntentHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_PENDING_INTENT");
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // Hardware bitmaps live in graphics memory, and their pixels cannot be read directly.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
