package nemesis;

import android.graphics.Color;
import android.view.View;

/** View calls that Android 9 (API 28) added. */
public final class ApiLevel28Views {

    private ApiLevel28Views() {
    }

    public static void applyAmbientShadow(View view) {
        view.setOutlineAmbientShadowColor(Color.BLACK);
    }

    public static void applySpotShadow(View view) {
        view.setOutlineSpotShadowColor(Color.BLACK);
    }
}
