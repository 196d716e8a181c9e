package com.fenviza.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.alsara.utils.BaseU;
import com.fenviza.game.core.GAMESA;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.servers.StatusServer;

/** The home screen's jobs, each from the program's start (Splash, terms accepted, MainHome). */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File status;
    private StatusServer server;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        status = folder.newFile("status.properties");
        writeStatus(57, 100);
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    private void writeStatus(int players, int max) throws Exception {
        Files.writeString(status.toPath(), "hostname=Demo Server\nplayers=" + players + "\nmaxplayers=" + max + "\n");
    }

    /** Splash, terms accepted on Android 11 (no run-time permission needed): the home screen it starts. */
    private MainHome startHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            splash.findViewById(R.id.button).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainHome home = Robolectric.buildActivity(MainHome.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static View card(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void serverListShowsLivePlayerCountAndPullRefreshes() throws Exception {
        server = StatusServer.start(status);
        MainHome home = startHome();
        View card = card(home.serverGrid, 0);
        assertEquals("Demo Server", ((TextView) card.findViewById(R.id.hostname)).getText().toString());
        assertEquals("100", ((TextView) card.findViewById(R.id.max_players)).getText().toString());
        assertEquals(57, ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress());

        writeStatus(60, 100);
        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60", ((TextView) home.findViewById(R.id.online_count)).getText().toString());
        assertFalse(home.refreshLayout.isRefreshing());
    }

    @Test
    public void offlineServerShowsStatusUnavailable() {
        MainHome home = startHome();
        View card = card(home.serverGrid, 0);
        assertEquals("Status indisponível", ((TextView) card.findViewById(R.id.players)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.max_players)).getText().toString());
    }

    @Test
    public void serverPickerShowsTheChosenServer() {
        MainHome home = startHome();
        home.serverGrid.performItemClick(card(home.serverGrid, 0), 0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        GridView list = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(home.servers.size(), list.getAdapter().getCount());

        list.performItemClick(card(list, 0), 0, 0);
        assertFalse(picker.isShowing());
        assertEquals(home.servers.get(0), home.serverGrid.getAdapter().getItem(0));
    }

    private Dialog pickProtectedServer(MainHome home) {
        home.servers.get(0).connected = true;
        home.serverGrid.performItemClick(card(home.serverGrid, 0), 0, 0);
        GridView list = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(card(list, 0), 0, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savedValueDialogSavesThenClears() {
        MainHome home = startHome();
        Dialog ask = pickProtectedServer(home);
        ask.findViewById(R.id.saved_value_save).performClick();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.saved_value_input)).setText("secret");
        ask.findViewById(R.id.saved_value_save).performClick();
        assertFalse(ask.isShowing());
        assertEquals("secret", home.getPreferences(0).getString("Demo Server", null));

        ask = pickProtectedServer(home);
        EditText input = ask.findViewById(R.id.saved_value_input);
        assertEquals("secret", input.getText().toString());
        ask.findViewById(R.id.saved_value_clear).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, ask.findViewById(R.id.saved_value_block).getVisibility());
        assertFalse(home.getPreferences(0).contains("Demo Server"));
    }

    @Test
    public void backKeyLeavesWhenTheGameIsNotRunning() {
        MainHome home = startHome();
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backKeyKeepsTheLauncherWhileTheGameRuns() {
        MainHome home = startHome();
        ActivityManager.RecentTaskInfo game = new ActivityManager.RecentTaskInfo();
        game.topActivity = new ComponentName(home, GAMESA.class);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(game);
        shadowOf(home.getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void updateDialogOpensTheStore() {
        MainHome home = startHome();
        home.showUpdateDialog("", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.aviso_ok).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getPackageName(), store.getData().toString());
        assertFalse(home.pendingDialog);
    }
    /** A press, then the press animation's delay before the action runs. */
    private static void press(MainHome home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void settingsButtonOpensTheSettingsScreen() {
        MainHome home = startHome();
        press(home, R.id.settings_button);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainSettings.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsWaitWhileADownloadRuns() {
        MainHome home = startHome();
        home.progressLayout.setVisibility(View.VISIBLE);
        press(home, R.id.settings_button);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void linkButtonsOpenTheirPagesAndExitGoesHome() {
        MainHome home = startHome();
        press(home, R.id.store_button);
        assertEquals(BaseU.Loja, shadowOf(home).getNextStartedActivity().getDataString());
        press(home, R.id.instagram_button);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(BaseU.Instagram, link.getDataString());
        press(home, R.id.exit_button);
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void linkOpensOnlyAfterThePressAnimation() {
        MainHome home = startHome();
        // The press animation's frames would move the clock on by themselves.
        ShadowChoreographer.setPaused(true);
        home.findViewById(R.id.youtube_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(BaseU.Youtube, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void closingTheAccountShowsTheChosenServerAgain() {
        MainHome home = startHome();
        TextView chosen = home.findViewById(R.id.selected_server);
        chosen.setText("");
        home.findViewById(R.id.account_button).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Demo Server", chosen.getText().toString());
    }

    @Test
    public void playWhileADownloadRunsShowsAToast() {
        MainHome home = startHome();
        home.progressLayout.setVisibility(View.VISIBLE);
        press(home, R.id.play_button);
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void playWithoutGameDataOffersTheDownload() {
        MainHome home = startHome();
        // The game data's file name is hidden: the data path is the external files folder itself.
        File data = new File(home.paths[1]);
        deleteTree(data);
        press(home, R.id.play_button);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.aviso_ok).performClick();
        assertTrue(home.isDownloadRunning());
    }

    @Test
    public void playWithoutANicknameAsksForIt() {
        MainHome home = startHome();
        press(home, R.id.play_button);
        // The nickname check fails: a toast, no game, no download.
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isDownloadRunning());
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
