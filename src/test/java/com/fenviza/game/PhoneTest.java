package com.fenviza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.engine.Engine;

/**
 * The phone as the engine opens it: the game's activity makes PhoneOverlay over the game layout, whose
 * constructor stops at its hidden preference keys (all "": the wallpaper index is saved as an int, then
 * the wifi switch reads a boolean under the same key).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class PhoneTest {

    @Test
    public void engineOpensThePhoneWhichStopsAtItsHiddenPreferenceKey() throws Exception {
        Engine.reset();
        NvEventQueueActivity game = Robolectric.buildActivity(NvEventQueueActivity.class).setup().get();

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
