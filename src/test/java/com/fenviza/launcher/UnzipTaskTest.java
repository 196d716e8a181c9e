package com.fenviza.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import br.com.playfivecity.game.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Unzip of a downloaded archive on the home screen, started as the download receiver starts it. */
@RunWith(RobolectricTestRunner.class)
public class UnzipTaskTest {

    @Test
    public void archiveIsExtractedAndHomeShowsReady() throws Exception {
        MainHome home = Robolectric.buildActivity(MainHome.class).setup().get();
        File dir = home.getExternalFilesDir(null);
        File archive = new File(dir, "Patch_Cars.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("data/cars/handling.cfg"));
            zip.write("mass=1400\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        home.openLink("https://cdn.gamehost.example/Patch_Cars.zip", "Patch_Cars.zip");
        assertEquals(View.GONE, home.findViewById(R.id.play_button).getVisibility());
        home.updateProgress(100, "Patch_Cars", "");

        new UnzipTask(home).execute(archive.getAbsolutePath(), dir.getAbsolutePath()).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("mass=1400\n", Files.readString(new File(dir, "data/cars/handling.cfg").toPath()));
        assertFalse(archive.exists());
        assertEquals(View.GONE, home.findViewById(R.id.LinearProgress).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progresso_porcentagem).getVisibility());
        assertTrue(MainHome.loaded);
        assertEquals(View.VISIBLE, home.findViewById(R.id.play_button).getVisibility());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
