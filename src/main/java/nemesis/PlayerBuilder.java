package nemesis;

import android.content.Context;

/** Builds one player (buildCalled is set by the build) from its context and its part factories. */
public final class PlayerBuilder {
    public final Context context;
    public final TrackRendererFactory renderersFactory;
    public final TrackRendererFactory mediaSourceFactory;
    public boolean buildCalled;

    public PlayerBuilder(Context context, TrackRendererFactory renderersFactory, TrackRendererFactory mediaSourceFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
        this.mediaSourceFactory = mediaSourceFactory;
    }
}
