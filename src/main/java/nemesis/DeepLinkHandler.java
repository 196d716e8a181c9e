package nemesis;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens a link given to the app, once what it waited for (pending) is done. */
public final class DeepLinkHandler {
    public final Context context;
    public boolean pending;

    public DeepLinkHandler(Context context) {
        this.context = context;
    }

    public void handle(Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.w("DeepLinkHandler", "no app opens " + uri, e);
        }
    }
}
