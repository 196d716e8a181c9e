package nemesis;

import android.view.View;

import com.jalnozo.devtech.NvEventQueueActivity;

/**
 * The phone's actions: the app icons (4 dialer, 5 chat, 6 camera, 7 settings, 10 calendar, 11 photos,
 * 12 gallery, 13 games, 14 SOS, 15 GPS, 16 bank, 17 calculator, 18 maps, 19 assistant, 20 music), the
 * incoming call popup (2 decline, 9 accept) and the steps posted while showing and hiding (0, 1, 21, 22, 23).
 */
public final class PhoneAction implements Runnable {
    public final PhoneOverlay overlay;
    public final int kind;

    public PhoneAction(PhoneOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PhoneOverlay o = overlay;
        switch (kind) {
            case 0:
                // A card over the home screen stays a few seconds.
                o.handler.removeCallbacks(o.hideOverlayTask);
                o.handler.postDelayed(o.hideOverlayTask, 4000L);
                return;
            case 1:
                // The phone slides up; later screens animate again.
                o.container.animate().cancel();
                o.container.animate().translationY(0f).setDuration(220L)
                        .withEndAction(new PhoneAction(o, 24)).start();
                return;
            case 2:
                o.removeNotification();
                sendCommand();
                return;
            case 4:
                o.openPhone();
                return;
            case 5:
                o.openWhatsapp();
                return;
            case 6:
                o.openCamera();
                return;
            case 7:
                o.resetScreens();
                o.addRecent(StringCipher.decode("", ""));
                o.settingsScreen.setVisibility(View.VISIBLE);
                o.animateIn(o.settingsScreen);
                o.settingsScreen.scrollTo(0, 0);
                return;
            case 9:
                o.removeNotification();
                sendCommand();
                o.goHome();
                return;
            case 10:
                o.monthOffset = 0;
                o.buildCalendar();
                o.resetScreens();
                o.addRecent(StringCipher.decode("", ""));
                o.calendarScreen.setVisibility(View.VISIBLE);
                o.animateIn(o.calendarScreen);
                return;
            case 11:
                o.showToast(StringCipher.decode("", ""));
                return;
            case 12:
                o.openGallery();
                return;
            case 13:
            case 14:
            case 15:
                // Games, SOS and GPS are the game's own menus: the phone closes and the game opens them.
                o.hide(false);
                sendCommand();
                return;
            case 16:
                o.openBank();
                return;
            case 17:
                o.openCalc();
                return;
            case 18:
                o.openMaps();
                return;
            case 19:
                o.openIa();
                return;
            case 20:
                o.openMusic();
                return;
            case 21: {
                // The voice button follows the phone while it is open.
                int[] at = new int[2];
                o.container.getLocationOnScreen(at);
                try {
                    NvEventQueueActivity.setVoipButtonPhoneMode(true,
                            at[0] + o.container.getWidth() / 2f, at[1] + o.container.getTranslationY());
                } catch (Throwable ignored) {}
                return;
            }
            case 22:
                o.removeOverlay();
                return;
            case 23:
                if (o.banner != null) {
                    o.banner.animate().translationY(-o.dp(72)).setDuration(200L)
                            .withEndAction(new PhoneAction(o, 25)).start();
                }
                return;
            case 24:
                o.skipAnimation = false;
                return;
            default:
                o.removeBanner();
                return;
        }
    }

    private static void sendCommand() {
        try {
            NvEventQueueActivity.waCommand(StringCipher.decode("", ""));
        } catch (Throwable ignored) {}
    }
}
