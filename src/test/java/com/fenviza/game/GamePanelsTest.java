package com.fenviza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.playfivecity.game.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.engine.Engine;

/**
 * The panels and dialogs that the engine opens over the game through the engine's activity (GAMESA
 * stops before it, at a hidden service name): what each shows and what it sends back to the engine.
 * The accessory shop and the character editor stop at hidden JSON keys before they show anything.
 */
public class GamePanelsTest extends GameActivityTest {

    private String lastCall() {
        List<String> calls = Engine.calls();
        return calls.get(calls.size() - 1);
    }

    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void neonColourIsPreviewedAppliedAndTheCardCloses() throws Exception {
        Engine.play(game, "openNeonColorPanel(255,0,0,1)");
        assertTrue(game.neonColor.aberto());
        assertTrue(Engine.calls().contains("neonCorPreview[255, 0, 0, 1]"));

        ViewGroup quick = game.findViewById(R.id.neon_panel_rapidas);
        ((ViewGroup) quick.getChildAt(1)).getChildAt(0).performClick();
        String preview = lastCall();
        assertTrue(preview, preview.startsWith("neonCorPreview[") && preview.endsWith(", 1]"));

        game.findViewById(R.id.neon_panel_aplicar).performClick();
        String rgb = preview.substring("neonCorPreview[".length(), preview.lastIndexOf(',')).replace(",", "");
        assertTrue(lastCall(), lastCall().startsWith("waCommand[") && lastCall().endsWith(rgb + "]"));

        idle(200);
        assertEquals(View.GONE, ((View) quick.getParent()).getVisibility());
    }

    @Test
    public void neonCancelRestoresTheColourAndUndoesThePaint() throws Exception {
        Engine.play(game, "openNeonColorPanel(0,80,255,0)");
        ViewGroup quick = game.findViewById(R.id.neon_panel_rapidas);
        ((ViewGroup) quick.getChildAt(4)).getChildAt(0).performClick();
        assertTrue(lastCall(), lastCall().endsWith(", 0]") && !lastCall().equals("neonCorPreview[0, 80, 255, 0]"));

        game.findViewById(R.id.neon_panel_cancelar).performClick();
        assertEquals("neonCorPreview[0, 80, 255, 0]", lastCall());
        idle(200);
        assertFalse(game.neonColor.aberto());

        Engine.play(game, "neonColor.mostrar(10,20,30,2)");
        game.findViewById(R.id.neon_panel_cancelar).performClick();
        assertEquals("neonCorPreview[0, 0, 0, 3]", lastCall());
    }

    @Test
    public void exitConfirmationLeavesTheGame() throws Exception {
        Engine.play(game, "showExitGame()");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The "stay" label is hidden (ExitGame.java:20): only the confirmation is offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.aviso_cancelar).getVisibility());
        dialog.findViewById(R.id.aviso_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void reconnectConfirmationAsksTheEngine() throws Exception {
        Engine.play(game, "showReconnectGame()");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.aviso_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(lastCall(), lastCall().startsWith("waCommand["));
        assertFalse(game.isFinishing());
    }

    @Test
    public void noticesShowAndCloseOnOk() throws Exception {
        for (String notice : new String[] {"showAvisoAim()", "showAvisoError()", "showNotificationDialog()"}) {
            Engine.play(game, notice);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(notice, dialog.isShowing());
            dialog.findViewById(R.id.aviso_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(notice, dialog.isShowing());
        }
    }

    @Test
    public void clientSettingsOpenTheEnginesControlsOrClose() throws Exception {
        Engine.play(game, "showClientSettings()");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("showControlsConfig", lastCall());
        assertFalse(dialog.isShowing());

        Engine.play(game, "showClientSettings()");
        dialog = ShadowDialog.getLatestDialog();
        buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, Engine.calls().stream().filter("showControlsConfig"::equals).count());
    }

    private void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        // The search filters on the filter's own thread and publishes on the main looper.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void scoreboardListsThePlayersAndFiltersByName() throws Exception {
        Engine.play(game, "openScoreboard(7|12|30,Ana|Bruno|Carla,50|40|30)");
        RecyclerView list = game.findViewById(R.id.scoreboard_list);
        waitForRows(list, 3);
        View second = list.getChildAt(1);
        assertEquals("2", ((TextView) second.findViewById(R.id.tab_rank)).getText().toString());
        assertEquals("12", ((TextView) second.findViewById(R.id.tab_id)).getText().toString());
        assertEquals("Bruno", ((TextView) second.findViewById(R.id.tab_name)).getText().toString());
        assertEquals("40", ((TextView) second.findViewById(R.id.tab_score)).getText().toString());

        ((EditText) game.findViewById(R.id.scoreboard_search)).setText("CAR");
        waitForRows(list, 1);
        assertEquals("CAR", game.scoreboard.search.query);
        assertEquals("Carla", ((TextView) list.getChildAt(0).findViewById(R.id.tab_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("sendChatMessageStr[30]", lastCall());

        game.findViewById(R.id.scoreboard_clear).performClick();
        waitForRows(list, 3);
        assertEquals("", ((EditText) game.findViewById(R.id.scoreboard_search)).getText().toString());

        Engine.play(game, "scoreboard.hide()");
        assertEquals(View.GONE, game.scoreboard.view.getVisibility());
    }

    @Test
    public void playerPickerSendsThePickedPlayer() throws Exception {
        ViewGroup front = game.getFrontUILayout();
        int before = front.getChildCount();
        Engine.play(game, "openPlayerList(Jogadores,Ana|Bruno,7|12)");
        assertEquals(before + 1, front.getChildCount());
        View overlay = front.getChildAt(before);
        assertNotNull(text(overlay, "Jogadores"));
        assertNotNull(text(overlay, "Ana"));

        ViewGroup row = (ViewGroup) text(overlay, "Bruno").getParent().getParent();
        assertEquals("B", ((TextView) row.getChildAt(0)).getText().toString());
        row.performClick();
        assertEquals("waCommand[12]", lastCall());
        assertEquals(before, front.getChildCount());
    }
}
