package com.fenviza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager2.widget.ViewPager2;

import br.com.playfivecity.game.R;

import com.fenviza.game.gui.HudButton.HudEditorActivity;
import com.fenviza.game.gui.voice.PlayerInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nemesis.KeyMapRegistry;

import stubs.engine.Engine;

/**
 * The in-game menus the engine opens on the engine's activity (GAMESA stops before it): the menu
 * chooser's buttons ask the engine, the engine's call opens the screen, and what the screen sends
 * back reaches the engine's natives.
 */
public class GameMenusTest extends GameActivityTest {

    private static List<String> since(int start) {
        List<String> calls = Engine.calls();
        return calls.subList(start, calls.size());
    }

    // The chooser's button asks the engine for its menu (EscolhaMenu), and the engine answers by opening it.
    private Dialog choose(int button, String answer) throws Exception {
        Engine.play(game, "escolhaMH.show()");
        game.findViewById(button).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.frameInfo).getVisibility());
        Engine.play(game, answer + "()");
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gameSettingsMenuSendsEachSwitchAndTheChatFontToTheEngine() throws Exception {
        Dialog menu = choose(R.id.Menuapk, "showMenuApk");
        assertTrue(Engine.calls().contains("EscolhaMenu[1]"));
        assertTrue(menu.isShowing());
        int start = Engine.calls().size();
        int[] switches = {R.id.switch_AimPC, R.id.switch_Binder, R.id.switch_TitleSprintBar, R.id.switch_ToggleHitMarker,
                R.id.switch_interative, R.id.switch_sensi, R.id.switch_Tunagem, R.id.switch_JBL, R.id.switch_hora,
                R.id.switch_ChatKill, R.id.switch_bullet_traces, R.id.switch_show_bullet_traces_no_damage,
                R.id.switch_bullet_trace_full, R.id.switch_damage_counter, R.id.switch_chat_bubble, R.id.switch_batery};
        for (int id : switches) {
            ((SwitchCompat) menu.findViewById(id)).performClick();
        }
        ((SeekBar) menu.findViewById(R.id.seekbar_font_size)).setProgress(10);
        ((SeekBar) menu.findViewById(R.id.seekbar_chat_lines)).setProgress(2);
        // The chat bubble starts on (its default), the others off.
        assertEquals(List.of("setAimPC[true]", "setBinder[true]", "setTitleSprintBar[true]", "setToggleHitMarker[true]",
                "setInterative[true]", "setSensi[true]", "setTunagem[true]", "setJBL[true]", "setChatTime[true]",
                "setChatkill[true]", "setBulletTraces[true]", "setBulletTracesNoDamage[true]", "setBulletTraceFull[true]",
                "setDamageInforme[true]", "setChatBubble[false]", "setBatteryInfo[true]", "setFontSize[15]", "setChatLines[5]"),
                since(start));
        assertEquals("5", ((TextView) menu.findViewById(R.id.quantia_chat)).getText().toString());
    }

    private HudEditorActivity openHudEditor() throws Exception {
        choose(R.id.Hudeeditor, "showHudEditor");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(HudEditorActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HudEditorActivity.class, started).setup().get();
    }

    // The editor's toolbar buttons: save, reset, mode, leave, save and leave.
    private static Button toolbarButton(HudEditorActivity editor, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        List<Button> found = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button) {
                found.add((Button) buttons.getChildAt(i));
            }
        }
        return found.get(index);
    }

    @Test
    public void hudEditorOpensOverTheGameWithoutKeyboardAndMouseAndSavesTheLayout() throws Exception {
        HudEditorActivity editor = openHudEditor();
        assertTrue(Engine.calls().containsAll(List.of("EscolhaMenu[2]", "getSettingsInt[6]", "MobileClosePause",
                "nativeSetMode[0]")));
        assertTrue(HudEditorActivity.isActive);
        toolbarButton(editor, 2).performClick();
        assertTrue(Engine.calls().contains("nativeSetMode[1]"));
        int start = Engine.calls().size();
        toolbarButton(editor, 4).performClick();
        assertEquals(List.of("nativeSaveAdjustable[" + editor.configPath + "]"), since(start));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void hudEditorResetRestoresTheEnginesDefaultsAndReloadsTheMode() throws Exception {
        HudEditorActivity editor = openHudEditor();
        int start = Engine.calls().size();
        toolbarButton(editor, 1).performClick();
        assertEquals(List.of("nativeRestoreDefaults[" + editor.configPath + "]"), since(start));
        idle(500);
        assertEquals(List.of("nativeRestoreDefaults[" + editor.configPath + "]", "nativeSetMode[0]"), since(start));
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    private static LinearLayout rows(Dialog panel) {
        ViewGroup root = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        return (LinearLayout) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
    }

    private static TextView tab(Dialog panel, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void keyBindingPanelListsEachTabsBindings() throws Exception {
        Dialog panel = choose(R.id.keyseditor, "showKeyBindings");
        assertTrue(Engine.calls().contains("EscolhaMenu[3]"));
        assertTrue(panel.isShowing());
        assertEquals(22, rows(panel).getChildCount());
        assertEquals(0xFF8CF0A0, tab(panel, 0).getCurrentTextColor());

        tab(panel, 1).performClick();
        assertEquals(18, rows(panel).getChildCount());
        assertEquals(0xFF8CF0A0, tab(panel, 1).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, tab(panel, 0).getCurrentTextColor());
    }

    @Test
    public void keyBindingPanelSavesThePressedKeyAndReloadsTheBindings() throws Exception {
        Dialog panel = choose(R.id.keyseditor, "showKeyBindings");
        KeyMapRegistry.negativeKeys.add(KeyEvent.KEYCODE_A);
        LinearLayout row = (LinearLayout) rows(panel).getChildAt(0);
        TextView value = (TextView) row.getChildAt(1);
        row.performClick();
        assertEquals(0xFF8CF0A0, value.getCurrentTextColor());

        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F));
        assertEquals(0xFFFFE135, value.getCurrentTextColor());
        // The bindings were read again: the key bound before is gone (the file's name is hidden, so none is read).
        assertEquals(Set.of(-1), KeyMapRegistry.negativeKeys);
        assertTrue(panel.isShowing());
    }

    @Test
    public void voiceMenuSendsItsGeneralMicrophoneAndBlacklistTabsToTheEngine() throws Exception {
        Engine.set("onlinePlayers", new PlayerInfo[] {new PlayerInfo(7, "Ana")});
        Engine.play(game, "showVoiceMenu()");
        idle(100);
        Dialog menu = ShadowDialog.getLatestDialog();
        TabLayout tabs = menu.findViewById(R.id.tabLayout);
        ViewPager2 pages = menu.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getTabCount());

        ((SwitchCompat) menu.findViewById(R.id.switch_sound)).performClick();
        pages.setCurrentItem(1, false);
        idle(100);
        ((CheckBox) menu.findViewById(R.id.checkbox_microphone)).performClick();
        pages.setCurrentItem(2, false);
        idle(100);
        GridView online = menu.findViewById(R.id.online_players_grid);
        online.performItemClick(online.getChildAt(0), 0, 7);
        GridView blocked = menu.findViewById(R.id.blocked_players_grid);

        assertTrue(Engine.calls().containsAll(List.of("setSoundEnable[true]", "setMicroEnable[true]", "addPlayerToBlacklist[7]")));
        assertEquals(1, blocked.getAdapter().getCount());
    }
}
