package nemesis;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextAvailableListener implements OnContextAvailableListener
{
   public final int               flag;
   public final ComponentActivity activity;

   public ContextAvailableListener(ComponentActivity activity, int flag)
   {
      this.flag       = flag;
      this.activity   = activity;
   }

   /**
    * Callback that should be run when the {@link Context} is available for this activity or
    * fragment.
    *
    * @param context the now available {@link Context}
    */
   @Override
   public final void onContextAvailable(Context context)
   {
      switch(flag)
      {
         case 0:
            // The ComponentActivity restores its saved activity results itself once its context is available.
            break;

         default:
            // The served FragmentActivity attaches its fragment host itself once its context is available.
            break;
      }
   }
}
