package nemesis;

import java.util.List;

/** A multivariant (master) playlist: the variant streams it offers. */
public final class MultivariantPlaylist {
    public final List variants;

    public MultivariantPlaylist(List variants) {
        this.variants = variants;
    }
}
