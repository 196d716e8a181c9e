package com.fenviza.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push messages: the platform hands the service a message or a new token (firebase-messaging 22.0.0). */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void incomingMessageShowsNotificationThatOpensSplash() {
        Context context = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // What Play services delivers for a data message.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("google.message_id", "0:1");
        message.putExtra("title", "Server restart");
        message.putExtra("body", "at 20:00");
        service.handleIntent(message);

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void newTokenSubscribesToTheTopic() throws InterruptedException {
        // The project's Firebase options (google-services) are not in the sources: the test gives some.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("demo-project").setApiKey("key").build());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token");

        // The subscription fails here (no Play services, hidden topic name); the listener reports it.
        boolean reported = false;
        for (int i = 0; i < 50 && !reported; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reported = ShadowLog.getLogsForTag("").stream().anyMatch(item -> item.msg.equals("false"));
            Thread.sleep(100);
        }
        assertTrue(reported);
    }
}
