package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.engine.Engine;
import stubs.servers.AccountApi;
import stubs.servers.LocalServer;
import stubs.servers.StatusServer;

/**
 * Starts the program as a person would, with the stand-ins of the servers running (stubs/data holds
 * their files): the manifest's launcher activity under Robolectric, then the
 * steps given in the system property "steps" (space separated), writing what each screen shows to
 * target/screens/ as a PNG and as the view tree in text.
 *
 * Steps: click:ID (a view of the screen or of its open dialog), type:ID=TEXT (sets that field's text),
 * tap:TEXT (the shown view whose text begins so), back, game (the engine's activity),
 * engine:CALL (the engine's call, as stubs.engine.Engine.play reads it). Each screen is written once
 * the answers its step started have arrived. The system property
 * "device.sdk" sets the Android version the device reports (Build.VERSION.SDK_INT).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class StartProgram {

    private final File out = new File("target/screens");
    private int shot;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartProgram.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        out.mkdirs();
        // The servers this machine lacks, as stand-ins on the address the placeholder hosts resolve to.
        try (LocalServer web = LocalServer.start(new File("stubs/data/files"));
             StatusServer status = StatusServer.start(new File("stubs/data/status.properties"))) {
            web.handle("/api/", new AccountApi(new File("stubs/data/accounts.json")));
            play();
        }
    }

    private void play() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String sdk = System.getProperty("device.sdk", "");
        if (!sdk.isEmpty()) {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Integer.parseInt(sdk));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity current = start(launch);
        capture(current, "start");
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            if (step.startsWith("click:")) {
                String name = step.substring(6);
                View view = find(current, context.getResources().getIdentifier(name, "id", context.getPackageName()));
                if (view == null) {
                    throw new IllegalStateException("no view " + name + " on " + current.getClass().getName());
                }
                view.performClick();
            } else if (step.startsWith("type:")) {
                String[] field = step.substring(5).split("=", 2);
                View view = find(current, context.getResources().getIdentifier(field[0], "id", context.getPackageName()));
                if (!(view instanceof TextView)) {
                    throw new IllegalStateException("no text field " + field[0] + " on " + current.getClass().getName());
                }
                // As typing does: the field's text watchers run.
                ((TextView) view).setText(field.length > 1 ? field[1] : "");
            } else if (step.startsWith("tap:")) {
                tap(current, step.substring(4));
            } else if (step.equals("back")) {
                current.onBackPressed();
            } else if (step.equals("game")) {
                // GAMESA stops at a hidden service name (GAMESA.java:733): the game runs on the engine's activity.
                current = Robolectric.buildActivity(NvEventQueueActivity.class).setup().get();
            } else if (step.startsWith("engine:")) {
                Engine.play(current, step.substring(7));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(context.getPackageName())) {
                current = start(next);
            }
            capture(current, step.replace(':', '-'));
        }
        // What the screens sent the engine through its natives.
        System.out.println("engine: " + Engine.calls());
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs what the main looper is given until the answers that a step started in the background have
     * arrived: it stops once the looper stayed idle for half a second, or after ten seconds.
     */
    private static void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        long lastWork = start;
        while (System.currentTimeMillis() - start < 10_000) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                lastWork = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastWork >= 500) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Taps the first shown view, in the open dialog first and then on the screen, whose text begins
     * with the given text and that can be tapped: the item's click where it lies in a list or grid,
     * else a click on the nearest clickable view that holds it.
     */
    private static void tap(Activity activity, String text) {
        View dialog = openDialog();
        Runnable tap = dialog == null ? null : tapOn(dialog, text);
        if (tap == null) {
            tap = tapOn(activity.getWindow().getDecorView(), text);
        }
        if (tap == null) {
            throw new IllegalStateException("nothing to tap shows \"" + text + "\" on " + activity.getClass().getName());
        }
        tap.run();
    }

    private static Runnable tapOn(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
                if (child.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) child.getParent();
                    int position = list.getPositionForView(child);
                    View item = child;
                    return () -> list.performItemClick(item, position, list.getItemIdAtPosition(position));
                }
            }
            for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                if (target.isClickable()) {
                    return target::performClick;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Runnable tap = tapOn(group.getChildAt(i), text);
                if (tap != null) {
                    return tap;
                }
            }
        }
        return null;
    }

    private static View find(Activity activity, int id) {
        View dialog = openDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    /** The window of the dialog that is showing, or null. */
    private static View openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
    }

    private void capture(Activity activity, String step) throws IOException {
        String base = String.format("%02d-%s-%s", shot++, activity.getClass().getSimpleName(), step);
        write(activity.getWindow().getDecorView(), base);
        View dialog = openDialog();
        if (dialog != null) {
            write(dialog, base + "-dialog");
        }
        System.out.println("screen: " + new File(out, base + ".png") + (activity.isFinishing() ? " (finishing)" : ""));
    }

    private void write(View root, String base) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = root.getResources().getDisplayMetrics().widthPixels;
            int height = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder tree = new StringBuilder();
        describe(root, 0, tree);
        Files.writeString(new File(out, base + ".txt").toPath(), tree, StandardCharsets.UTF_8);
    }

    private static void describe(View view, int depth, StringBuilder tree) {
        tree.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                tree.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                tree.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            tree.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            tree.append(" \"").append(((TextView) view).getText()).append('"');
        }
        tree.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, tree);
            }
        }
    }
}
