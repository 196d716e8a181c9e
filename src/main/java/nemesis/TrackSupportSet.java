/*
 * Holds an immutable copy of a list of TrackGroupEntry values and answers whether any group of a
 * given track type has at least one supported track. Equality and hash code come from that list
 * alone, and EMPTY is a shared instance with no groups.
 */
package nemesis;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.List;

public final class TrackSupportSet implements BundleConvertible {
   public static final TrackSupportSet EMPTY;
   public final ImmutableList groups;

   public TrackSupportSet(List source) {
      this.groups = ImmutableList.copyOf(source);
   }

   public final boolean containsSupportedTrack(int trackType) {
      for(int groupIndex = 0; groupIndex < this.groups.size(); ++groupIndex) {
         TrackGroupEntry group = (TrackGroupEntry)this.groups.get(groupIndex);
         boolean[] supported = group.supportedFlags;
         int length = supported.length;

         for(int index = 0; index < length; ++index) {
            // The type test sits inside the flag loop, so a group matches only when its type
            // equals trackType and one of its flags is true. A group of type 2 with flags {false,
            // true} makes containsSupportedTrack(2) true, and an empty flag array never matches.
            if (supported[index] && group.trackGroup.type == trackType) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && TrackSupportSet.class == other.getClass()) {
         TrackSupportSet that = (TrackSupportSet)other;
         return this.groups.equals(that.groups);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.groups.hashCode();
   }

   static {
      UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
      EMPTY = new TrackSupportSet(ImmutableList.of());
      int sdkInt = SdkInfo.SDK_INT;
      Integer.toString(0, 36);
   }
}
