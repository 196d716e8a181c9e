package com.fenviza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.playfivecity.game.R;

import org.junit.Test;

import stubs.engine.Engine;

/**
 * The phone as the engine opens it: the game's activity makes PhoneOverlay over the game layout, whose
 * constructor stops at its hidden preference keys (all "": the wallpaper index is saved as an int, then
 * the wifi switch reads a boolean under the same key).
 */
public class PhoneTest extends GameActivityTest {

    @Test
    public void engineOpensThePhoneWhichStopsAtItsHiddenPreferenceKey() throws Exception {

        Engine.play(game, "showPhone()");

        // Every view it looks up was there with its type: the wallpaper, the app grid's three rows and
        // the dock's four apps were made before the stop.
        assertNotNull(((ImageView) game.findViewById(R.id.phone_wallpaper)).getDrawable());
        assertEquals(3, ((LinearLayout) game.findViewById(R.id.phone_app_grid)).getChildCount());
        assertEquals(4, ((LinearLayout) game.findViewById(R.id.phone_dock)).getChildCount());
        // The stop leaves the phone unmade and hidden.
        assertNull(game.phone);
        assertEquals(View.GONE, game.findViewById(R.id.phone_native_root).getVisibility());
    }
}
