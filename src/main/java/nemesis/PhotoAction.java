package nemesis;

import java.io.File;

/** Kind 0: the confirmed deletion of a gallery photo; the gallery and the camera's thumbnail follow. */
public final class PhotoAction implements ClickHandler {
    public final PhoneOverlay overlay;
    public final File file;
    public final int kind;

    public PhotoAction(PhoneOverlay overlay, File file, int kind) {
        this.overlay = overlay;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void onClick() {
        boolean deleted = file.delete();
        overlay.buildGallery();
        overlay.refreshLastPhoto();
        overlay.showToast(deleted ? StringCipher.decode("", "") : StringCipher.decode("", ""));
    }
}
