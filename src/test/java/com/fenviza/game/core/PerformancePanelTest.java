package com.fenviza.game.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.playfivecity.game.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.engine.Engine;

/** The performance panel: CPU, GPU, FPS, ping, battery and temperature, shown, hidden and dragged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class PerformancePanelTest {

    @Test
    public void panelShowsTheEngineAndBatteryFigures() {
        GAMESA game = GameStartTest.start().get();
        View panel = game.findViewById(R.id.performancePanel);

        // The engine shows the panel when its setting is on.
        game.ShowBattery();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        TextView fps = game.findViewById(R.id.perfFpsText);
        assertEquals("60", fps.getText().toString());
        assertEquals(ContextCompat.getColor(game, R.color.color_30EF37), fps.getCurrentTextColor());
        // CPU and GPU load are read from hidden paths: unreadable, their rows leave. No ping yet.
        assertEquals(View.GONE, game.findViewById(R.id.cpuRow).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.gpuRow).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.pingRow).getVisibility());

        // Connected to a server, the engine measures a ping; the panel shows it the next second.
        Engine.set("ping", 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView ping = game.findViewById(R.id.pingText);
        assertEquals(View.VISIBLE, game.findViewById(R.id.pingRow).getVisibility());
        assertEquals("150", ping.getText().toString());
        assertEquals(ContextCompat.getColor(game, R.color.yellow), ping.getCurrentTextColor());

        // The battery broadcast: its action and extras are hidden names (""), under which it comes.
        game.sendBroadcast(new Intent("").putExtra("", 450));
        shadowOf(Looper.getMainLooper()).idle();
        TextView temperature = game.findViewById(R.id.temperatureTextView);
        assertEquals("45", temperature.getText().toString());
        assertEquals(ContextCompat.getColor(game, R.color.color_FF4D4D), temperature.getCurrentTextColor());
        assertEquals("100", ((TextView) game.findViewById(R.id.batteryLevel)).getText().toString());

        game.CloseBattery();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void panelIsDragged() {
        GAMESA game = GameStartTest.start().get();
        game.ShowBattery();
        View panel = game.findViewById(R.id.performancePanel);
        float startX = panel.getX();
        float startY = panel.getY();

        long now = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20f, 20f, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120f, 70f, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, 120f, 70f, 0));

        assertEquals(startX + 100f, panel.getX(), 0.01f);
        assertEquals(startY + 50f, panel.getY(), 0.01f);
    }
}
