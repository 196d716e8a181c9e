package com.fenviza.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;


import br.com.playfivecity.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The terms/permission gate: Splash shows the terms, accepting reaches MainHome, declining leaves. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void acceptingWithPermissionsGrantedStartsHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.checkedTextView).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button2).getVisibility());

        // The user has granted what the app checks (its permission names are hidden strings, here
        // handed back as ""); accepting then goes straight on.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        splash.findViewById(R.id.button).performClick();

        ShadowActivity shadow = shadowOf(splash);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainHome.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningFinishes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.button2).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
