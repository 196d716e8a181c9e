/*
 * Handles clicks on the settings screen according to a fixed action code. Codes 0 to 2 play the
 * scale_button animation and post a runnable 150 ms later: TypedRunnable type 6 for code 0, and
 * SettingsTask with the same code for 1 and 2. Any other code shares up to three files from the
 * app's external files directory through a chooser. It shows a toast instead when a download is
 * visible or none of the files exist.
 */
package com.fenviza.launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.playfivecity.game.R;

import java.io.File;
import java.util.ArrayList;

import nemesis.StringDecoder;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final MainSettings settings;

    public SettingsClickListener(MainSettings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        MainSettings settings = this.settings;
        switch (action) {
            case 0:
                {
                    v.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.scale_button));
                    // The 150 ms delay lets the press animation play before the action starts.
                    // Posting through the view keeps the runnable on the main thread.
                    v.postDelayed(new TypedRunnable(6, settings, v), 150L);
                    return;
                }
            case 1:
                {
                    v.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.scale_button));
                    v.postDelayed(new SettingsTask(settings, 1), 150L);
                    return;
                }
            case 2:
                {
                    v.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.scale_button));
                    v.postDelayed(new SettingsTask(settings, 2), 150L);
                    return;
                }
            default:
                {
                    // While the download view is visible, sharing is refused with a toast.
                    if (settings.isDownloadVisible()) {
                        Toast.makeText(settings, StringDecoder.e("", ""), Toast.LENGTH_SHORT).show();
                    } else {
                        // share the existing files from the external files directory
                        String[] names = {StringDecoder.e("", ""),
                                StringDecoder.e("", ""),
                                StringDecoder.e("", "")};
                        ArrayList<Uri> uris = new ArrayList<>();
                        // Files that do not exist are skipped, so the share carries anywhere from
                        // zero to three URIs.
                        for (int i = 0; i < 3; i++) {
                            String name = names[i];
                            File file = new File(settings.getExternalFilesDir(null), name);
                            if (file.exists()) {
                                // FileProvider turns each file into a content URI under an
                                // authority built from the package name plus a suffix. That
                                // authority must match a provider the app declares, or
                                // getUriForFile throws.
                                uris.add(FileProvider.getUriForFile(settings,
                                        settings.getPackageName() + StringDecoder.e("", ""), file));
                            }
                        }
                        if (!uris.isEmpty()) {
                            Intent intent = new Intent(StringDecoder.e("", ""));
                            intent.setType(StringDecoder.e("", ""));
                            intent.putParcelableArrayListExtra(StringDecoder.e("", ""), uris);
                            // Without this read grant, the receiving app could not open the
                            // content URIs.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            settings.startActivity(Intent.createChooser(intent,
                                    StringDecoder.e("", "")));
                        } else {
                            Toast.makeText(settings, StringDecoder.e("", ""), Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
        }
    }
}
