package nemesis;

import java.io.File;
import java.io.FilenameFilter;

import com.fenviza.game.gui.MenuApk;

/** Kind 4: the font files of the game settings menu's font folder (MenuApk). */
public final class FontFileFilter implements FilenameFilter {
    public final int kind;

    public FontFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (kind) {
            case 4:
                return MenuApk.isFontFile(dir, name);
            default:
                return false;
        }
    }
}
