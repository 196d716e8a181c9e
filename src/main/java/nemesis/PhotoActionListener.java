package nemesis;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.File;

/** The photo viewer's buttons: 0 renames the photo, 1 sends it through the game, 2 deletes it (after asking). */
public final class PhotoActionListener implements Runnable {
    public final PhoneOverlay overlay;
    public final FrameLayout viewer;
    public final File file;
    public final int kind;

    public PhotoActionListener(PhoneOverlay overlay, FrameLayout viewer, File file, int kind) {
        this.overlay = overlay;
        this.viewer = viewer;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PhoneOverlay overlay = this.overlay;
        File file = this.file;
        switch (this.kind) {
            case 0: {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                String extension = dot > 0 ? name.substring(dot) : "";
                EditText input = new EditText(overlay.activity);
                input.setSingleLine(true);
                input.setText(dot > 0 ? name.substring(0, dot) : name);
                PopupUi.showViewDialog(overlay.activity, overlay.galleryScreen, StringDecoder.decode("", ""), input,
                        new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
                        new ClickHandler[]{null, () -> {
                            String newName = input.getText().toString().trim().replace('/', '_');
                            if (newName.isEmpty()) return;
                            boolean renamed = file.renameTo(new File(file.getParentFile(), newName + extension));
                            overlay.galleryScreen.removeView(viewer);
                            overlay.buildGallery();
                            overlay.showToast(renamed ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                        }});
                return;
            }
            case 1:
                // The game sends the picture to the chat
                try {
                    NvEventQueueActivity.waCommand(StringDecoder.decode("", "") + file.getAbsolutePath());
                } catch (Throwable e) {
                    overlay.showToast(StringDecoder.decode("", ""));
                    return;
                }
                overlay.galleryScreen.removeView(viewer);
                return;
            default:
                overlay.galleryScreen.removeView(viewer);
                overlay.confirmPhoto(file);
                return;
        }
    }
}
