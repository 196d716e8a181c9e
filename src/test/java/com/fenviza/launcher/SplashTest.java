package com.fenviza.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import br.com.playfivecity.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The terms/permission gate: Splash shows the terms, accepting reaches MainHome, declining leaves. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void acceptingWithPermissionsGrantedStartsHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.checkedTextView).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button2).getVisibility());

        // On Android 11 and 12 the app needs no permission granted at run time (on 13 and later the
        // permission it asks for is named by a hidden string), so accepting goes straight on.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            splash.findViewById(R.id.button).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        Intent next = shadowOf(splash).getNextStartedActivity();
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
