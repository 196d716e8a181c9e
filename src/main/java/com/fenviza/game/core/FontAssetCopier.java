/*
 * Copies font files bundled in the app's assets into a folder under the app's external files
 * directory. copyIfNeeded creates that folder and asks listarFontes for the asset names whose
 * lowercase form ends with either of two suffixes. It then streams each one that is not already
 * present. Errors are logged instead of thrown, so one failed file does not stop the others.
 */
package com.fenviza.game.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nemesis.CommonUtils;
import nemesis.LayoutFactory;
import nemesis.StringDecoder;

public class FontAssetCopier {

    private static final String TAG = StringDecoder.decode("", "");

    public static void copyIfNeeded(Context context) {
        File fontsDir = new File(context.getExternalFilesDir(null), StringDecoder.decode("", ""));
        if (!fontsDir.exists()) {
            fontsDir.mkdirs();
        }

        Log.i(TAG, StringDecoder.decode("", "") + fontsDir.getAbsolutePath());

        String[] fontFiles = listarFontes(context);

        for (String fontFile : fontFiles) {
            File outputFile = new File(fontsDir, fontFile);
            // Existence alone decides; the file's contents are not compared with the asset.
            if (outputFile.exists()) {
                Log.d(TAG, LayoutFactory.builderOf(fontFile).append(StringDecoder.decode("", "")).toString());
                continue;
            }

            String assetPath = StringDecoder.decode("", "") + fontFile;
            try (InputStream input = context.getAssets().open(assetPath);
                 FileOutputStream output = new FileOutputStream(outputFile)) {

                // Copies in 8 KB chunks so a whole font is never held in memory.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                Log.i(TAG, StringDecoder.decode("", "") + fontFile + StringDecoder.decode("", "") + outputFile.getAbsolutePath());
            } catch (IOException e) {
                // Removes the partly written file so the exists() check on a later run does not
                // skip it as complete.
                outputFile.delete();
                StringBuilder builder = new StringBuilder();
                CommonUtils.appendPairAndString("", "", builder, fontFile);
                Log.e(TAG, builder.append(StringDecoder.decode("", "")).append(e.getMessage()).toString());
            }
        }
    }

    private static String[] listarFontes(Context context) {
        try {
            String[] arquivos = context.getAssets().list(StringDecoder.decode("", ""));
            // A null listing is treated the same as an empty folder.
            if (arquivos == null) {
                return new String[0];
            }

            List<String> candidatos = new ArrayList<>();
            for (String arquivo : arquivos) {
                // Lowercasing with Locale.ROOT keeps suffix matching independent of the device
                // language, which matters for locales such as Turkish with their dotted and
                // dotless I.
                String nomeLower = arquivo.toLowerCase(Locale.ROOT);
                boolean dentroRecursosFonte = nomeLower.endsWith(StringDecoder.decode("", "")) || nomeLower.endsWith(StringDecoder.decode("", ""));
                if (dentroRecursosFonte) {
                    candidatos.add(arquivo);
                }
            }

            return candidatos.toArray(new String[0]);
        } catch (IOException e) {
            Log.e(TAG, StringDecoder.decode("", "") + e.getMessage());
            // On a listing failure the empty result means copyIfNeeded copies nothing this run.
            return new String[0];
        }
    }
}
