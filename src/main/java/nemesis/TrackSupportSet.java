package nemesis;

public final class TrackSupportSet implements SavableState {
   public static final TrackSupportSet EMPTY;
   public final HeaderList groups;

   public TrackSupportSet(HeaderList source) {
      this.groups = HeaderList.copyOf(source);
   }

   public final boolean containsSupportedTrack(int trackType) {
      for(int groupIndex = 0; groupIndex < this.groups.size(); ++groupIndex) {
         TrackGroupEntry group = (TrackGroupEntry)this.groups.get(groupIndex);
         boolean[] supported = group.supportedFlags;
         int length = supported.length;

         for(int index = 0; index < length; ++index) {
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
      HeaderListIterator emptyIterator = HeaderList.EMPTY_ITERATOR;
      EMPTY = new TrackSupportSet(HeaderListDefaults.EMPTY);
      int sdkInt = SdkInfo.SDK_INT;
      Integer.toString(0, 36);
   }
}
