/*
 * Dialog fragment that shows a dialog supplied through its public field and passes cancellation on
 * to an optional listener. When no dialog is set, onCreateDialog turns off dialog display. It then
 * creates an empty AlertDialog once, caches it and returns that same instance on later calls.
 */
package nemesis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class CancelableDialogFragment extends DialogFragment
{
   public Dialog                           dialog;
   public DialogInterface.OnCancelListener cancelListener;
   public AlertDialog                      alertDialog;

   @Override
   public final void onCancel(DialogInterface dialogInterface)
   {
      final DialogInterface.OnCancelListener onCancelListener = cancelListener;
      if(onCancelListener != null) onCancelListener.onCancel(dialogInterface);
   }

   /* Returns the supplied dialog, or an empty AlertDialog when none was set. */
   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState)
   {
      Dialog result = dialog;
      if(result == null)
      {
         // Without a supplied dialog the fragment stops showing itself as a dialog, although an
         // AlertDialog is still returned to satisfy the method.
         setShowsDialog(false);
         if(alertDialog == null)
         {
            final Context context = getContext();
            // getContext is null when the fragment is not attached, so this fails fast before the
            // builder is reached.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
            alertDialog = new AlertDialog.Builder(context).create();
         }
         result = alertDialog;
      }
      return result;
   }
}
