package com.fenviza.game.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import br.com.playfivecity.game.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.engine.Engine;

/** The neon colour panel as the game opens it: the colour is previewed live, applied, and the card closes. */
@RunWith(RobolectricTestRunner.class)
public class NeonColorPanelTest {

    @Test
    public void quickColourIsPreviewedAndApplied() {
        Engine.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        NeonColorPanel panel = new NeonColorPanel(activity, root);
        panel.mostrar(255, 0, 0, NeonColorPanel.ALVO_FAROL);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.aberto());
        assertTrue(Engine.calls().contains("neonCorPreview[255, 0, 0, 1]"));

        ViewGroup quick = root.findViewById(R.id.neon_panel_rapidas);
        ((ViewGroup) quick.getChildAt(1)).getChildAt(0).performClick();
        List<String> calls = Engine.calls();
        String preview = calls.get(calls.size() - 1);
        assertTrue(preview, preview.startsWith("neonCorPreview[") && preview.endsWith(", 1]"));

        root.findViewById(R.id.neon_panel_aplicar).performClick();
        calls = Engine.calls();
        String rgb = preview.substring("neonCorPreview[".length(), preview.lastIndexOf(',')).replace(",", "");
        assertTrue(calls.get(calls.size() - 1), calls.get(calls.size() - 1).endsWith(rgb + "]"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        assertFalse(panel.aberto());
    }
}
