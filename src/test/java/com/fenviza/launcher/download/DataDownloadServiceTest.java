package com.fenviza.launcher.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsara.utils.BaseU;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nemesis.BackgroundTask;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game-data download service, started the way the settings screen starts it (car patch). */
@RunWith(RobolectricTestRunner.class)
public class DataDownloadServiceTest {

    private static Intent carPatchIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataDownloadService.class);
        intent.putExtra(DataDownloadService.EXTRA_URL, BaseU.Cars_Patch);
        intent.putExtra(DataDownloadService.EXTRA_FILE_NAME, "Patch_Cars.zip");
        return intent;
    }

    @Test
    public void failedDownloadIsBroadcastAndStopsTheService() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(DataDownloadService.ACTION_ERROR));
        DataDownloadService service = Robolectric.buildService(DataDownloadService.class, carPatchIntent()).get();
        service.client = new OkHttpClient();
        File file = new File(context.getExternalFilesDir(null), "Patch_Cars.zip");

        // The download thread that onStartCommand starts; OkHttp refuses the hidden header name.
        new BackgroundTask(3, BaseU.Cars_Patch, service, file).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("name is empty", received.get(0).getStringExtra(DataDownloadService.EXTRA_ERROR));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
