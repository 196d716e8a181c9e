package com.fenviza.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.download.DataDownloadService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the home screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    private static MainSettings open() {
        MainHome home = Robolectric.buildActivity(MainHome.class).setup().get();
        home.findViewById(R.id.settings_button).performClick();
        idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        MainSettings settings = Robolectric.buildActivity(MainSettings.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void click(MainSettings settings, int id) {
        settings.findViewById(id).performClick();
        idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent startedService() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void opensWithTheSwitchesAndTheGpuBadge() {
        MainSettings settings = open();
        assertTrue(MainHome.settingsOpened);
        // The ini file's path is a hidden string: no switch reads as on.
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_keyboard)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_360)).isChecked());
        // The host's EGL offers no configuration: the badge gets the code's (hidden) fallback name.
        assertEquals("", ((TextView) settings.findViewById(R.id.gpu_badge)).getText().toString());
    }

    @Test
    public void nicknameIsKeptForTheNextVisit() {
        MainSettings settings = open();
        EditText name = settings.findViewById(R.id.username_edit);
        assertEquals(View.VISIBLE, name.getVisibility());
        name.setText("Alice");
        // The screen opened again (not through a new home screen: its server list writes the server's address
        // under the same hidden preference name, ServerListTask.java:49-50).
        MainSettings again = Robolectric.buildActivity(MainSettings.class, settings.getIntent()).setup().get();
        assertEquals("Alice", ((EditText) again.findViewById(R.id.username_edit)).getText().toString());
    }

    @Test
    public void backReturnsHome() {
        MainSettings settings = open();
        click(settings, R.id.btn_back);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainHome.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void carPatchStartsTheDownload() {
        MainSettings settings = open();
        click(settings, R.id.Patch_id);
        assertEquals(DataDownloadService.class.getName(), startedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.download_progress).getVisibility());
    }

    @Test
    public void shareLogsWhileDownloadingShowsAToast() {
        MainSettings settings = open();
        click(settings, R.id.Patch_id);
        click(settings, R.id.btn_reinstall2);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void confirmedReinstallDownloadsTheDataAgain() {
        MainSettings settings = open();
        click(settings, R.id.btn_reinstall);
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(R.id.btn_S).performClick();
        idle();
        assertFalse(popup.isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decline button's label is a hidden string: the dialog leaves it out.
        assertEquals(View.GONE, dialog.findViewById(R.id.aviso_cancelar).getVisibility());
        dialog.findViewById(R.id.aviso_ok).performClick();
        idle();

        assertEquals(DataDownloadService.class.getName(), startedService().getComponent().getClassName());
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.download_progress).getVisibility());
    }

    @Test
    public void declinedReinstallKeepsTheData() throws Exception {
        MainSettings settings = open();
        File data = new File(settings.getExternalFilesDir(null), "data.img");
        assertTrue(data.createNewFile());
        click(settings, R.id.btn_reinstall);
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(R.id.btn_N).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertTrue(data.exists());
        assertNull(startedService());
    }
}
