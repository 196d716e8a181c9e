package nemesis;

import android.content.Context;

/** What a player builder makes its parts from: kind 1 its renderers, kind 2 its media sources. */
public final class TrackRendererFactory {
    public final Context context;
    public final int kind;

    public TrackRendererFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
