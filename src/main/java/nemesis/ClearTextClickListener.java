/*
 * Click listener that empties the owning search host's query field and tells the host the query is
 * now empty.
 */
package nemesis;

import android.view.View;

public final class ClearTextClickListener implements View.OnClickListener
{
   public final int        action;
   public final SearchHost owner;

   public ClearTextClickListener(SearchHost host, int action)
   {
      this.action = action;
      owner = host;
   }

   @Override
   public final void onClick(View v)
   {
      // Case 0 and every other action value run the same two steps, so the action value does not
      // change behavior.
      switch(action)
      {
         default:
            final SearchHost searchHost = owner;
            searchHost.queryInput.setText("");
            searchHost.onQueryChanged("");
            break;

         case 0:
            final SearchHost host = owner;
            host.queryInput.setText("");
            host.onQueryChanged("");
            break;
      }
   }
}
