package nemesis;

import android.view.View;

/** The HUD's action buttons that the keyboard and gamepad keys press; the HUD sets them. */
public final class HudButtons {

    public static View firstHudButton;
    public static View secondHudButton;
    public static View thirdHudButton;
    public static View fourthHudButton;
    public static View fifthHudButton;

    private HudButtons() {
    }
}
