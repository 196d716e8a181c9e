package nemesis;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenviza.launcher.ClickDispatcher;
import com.jalnozo.devtech.NvEventQueueActivity;

/**
 * The phone's buttons: 0 a chat banner, 1 recent apps, 2 home, 3 a bank banner, 5 the camera's last
 * photo, 6 the shutter, 7 the camera flip, 8/9 the calendar's previous/next month, 10 back.
 */
public final class PhoneClickListener implements View.OnClickListener {
    public final PhoneOverlay overlay;
    public final int kind;

    public PhoneClickListener(PhoneOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PhoneOverlay o = overlay;
        switch (kind) {
            case 0:
                o.removeBanner();
                o.openWhatsapp();
                return;
            case 1:
                showRecents();
                return;
            case 2:
                o.showHomeScreen();
                return;
            case 3:
                o.removeBanner();
                o.openBank();
                return;
            case 5:
                o.openGallery();
                return;
            case 6: {
                // The frame on screen is saved in the background; the result comes back as a toast.
                Bitmap frame = o.cameraFrame;
                if (frame == null) return;
                Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, false);
                new Thread(new DispatchTask3(10, o, copy)).start();
                return;
            }
            case 7:
                try {
                    NvEventQueueActivity.waCommand(StringCipher.decode("", ""));
                } catch (Throwable ignored) {}
                return;
            case 8:
                o.monthOffset--;
                o.buildCalendar();
                return;
            case 9:
                o.monthOffset++;
                o.buildCalendar();
                return;
            default:
                // Back: from an app to the home screen, from the home screen out of the phone.
                if (o.homeScreen.getVisibility() == View.VISIBLE) {
                    o.hide(true);
                } else {
                    o.showHomeScreen();
                }
                return;
        }
    }

    /** Lists the recently opened apps, newest first; a tap opens the app again. */
    private void showRecents() {
        PhoneOverlay o = overlay;
        NvEventQueueActivity act = o.activity;
        o.resetScreens();
        FrameLayout screen = o.recentsScreen;
        screen.removeAllViews();
        screen.setBackground(new PanelBackground());
        LinearLayout col = new LinearLayout(act);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setPadding(o.dp(12), o.dp(10), o.dp(12), o.dp(10));
        TextView title = UiUtils.createTextView(act, 15, -1183250, UiUtils.getBoldTypeface(act));
        title.setText(StringCipher.decode("", ""));
        col.addView(title);
        if (o.recents.isEmpty()) {
            TextView empty = UiUtils.createTextView(act, 8.5f, -6642786, UiUtils.getMediumTypeface(act));
            empty.setText(StringCipher.decode("", ""));
            empty.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = o.dp(40);
            col.addView(empty, lp);
        }
        for (String app : o.recents) {
            TextView row = UiUtils.createTextView(act, 10, -1183250, UiUtils.getMediumTypeface(act));
            row.setText(app);
            row.setPadding(o.dp(12), o.dp(10), o.dp(12), o.dp(10));
            row.setBackground(UiUtils.createOutlineBackground(12, act));
            row.setOnClickListener(new ClickDispatcher(7, o, app));
            row.setOnTouchListener(new PressEffect());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = o.dp(8);
            col.addView(row, lp);
        }
        screen.addView(col, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screen.setVisibility(View.VISIBLE);
        o.animateIn(screen);
    }
}
