package androidx.recyclerview;

public final class R {
   private R() {
   }

   public static final class dimen {
      public static int fastscroll_default_thickness = 2131166135;
      public static int fastscroll_margin = 2131166136;
      public static int fastscroll_minimum_range = 2131166137;
      public static int item_touch_helper_max_drag_scroll_per_frame = 2131166145;
      public static int item_touch_helper_swipe_escape_max_velocity = 2131166146;
      public static int item_touch_helper_swipe_escape_velocity = 2131166147;

      private dimen() {
      }
   }

   public static final class attr {
      public static int fastScrollEnabled = 2130969099;
      public static int fastScrollHorizontalThumbDrawable = 2130969100;
      public static int fastScrollHorizontalTrackDrawable = 2130969101;
      public static int fastScrollVerticalThumbDrawable = 2130969102;
      public static int fastScrollVerticalTrackDrawable = 2130969103;
      public static int layoutManager = 2130969273;
      public static int recyclerViewStyle = 2130969671;
      public static int reverseLayout = 2130969683;
      public static int spanCount = 2130969776;
      public static int stackFromEnd = 2130969787;

      private attr() {
      }
   }

   public static final class id {
      public static int item_touch_helper_previous_elevation = 2131362581;

      private id() {
      }
   }

   public static final class styleable {
      public static int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969273, 2130969683, 2130969776, 2130969787};
      public static int RecyclerView_android_clipToPadding = 1;
      public static int RecyclerView_android_descendantFocusability = 2;
      public static int RecyclerView_android_orientation = 0;
      public static int RecyclerView_fastScrollEnabled = 3;
      public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
      public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
      public static int RecyclerView_layoutManager = 8;
      public static int RecyclerView_reverseLayout = 9;
      public static int RecyclerView_spanCount = 10;
      public static int RecyclerView_stackFromEnd = 11;

      private styleable() {
      }
   }
}
