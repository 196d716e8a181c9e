/*
 * Turns each incoming push message's data payload into a system notification. Title, body and an
 * optional URL come from data keys. With a URL, tapping opens it through a view intent; otherwise
 * it opens Splash in a fresh task. A new registration token makes the service subscribe to a
 * topic.
 */
package com.fenviza.launcher;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.playfivecity.game.R;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import nemesis.StringDecoder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final int REQUEST_CODE = 0;

    public final String channelId = StringDecoder.decode("", "");

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // The title keeps its default when the key is absent; the body falls back to an empty
        // string and the URL to null.
        String title = StringDecoder.decode("", "");
        if (message.getData().containsKey(StringDecoder.decode("", "")))       title = message.getData().get(StringDecoder.decode("", ""));
        String body  = message.getData().containsKey(StringDecoder.decode("", "")) ? message.getData().get(StringDecoder.decode("", "")) : "";
        String url   = message.getData().containsKey(StringDecoder.decode("", "")) ? message.getData().get(StringDecoder.decode("", "")) : null;

        Intent intent;
        // An empty URL is handled like a missing one, so the tap opens Splash instead of parsing
        // an empty Uri.
        if (url != null && !url.isEmpty()) {
            intent = new Intent(StringDecoder.decode("", ""), Uri.parse(url));
        } else {
            intent = new Intent(this, Splash.class);
        }
        // CLEAR_TASK together with NEW_TASK discards any existing task for the target, so the tap
        // starts it from scratch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pending = PendingIntent.getActivity(
                this, REQUEST_CODE, intent,
                PendingIntent.FLAG_IMMUTABLE
        );

        NotificationManager nm = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists is a no-op, so calling this on every message
        // is harmless.
        NotificationChannel ch = new NotificationChannel(channelId, StringDecoder.decode("", ""), NotificationManager.IMPORTANCE_HIGH);
        nm.createNotificationChannel(ch);

        NotificationCompat.Builder notif = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pending);
        // The id is the current time cut to an int, so notifications from different milliseconds
        // do not replace each other.
        nm.notify((int) System.currentTimeMillis(), notif.build());
    }

    @Override
    public final void onNewToken(String token) {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + token);
        FirebaseMessaging.getInstance().subscribeToTopic(StringDecoder.decode("", ""))
                .addOnCompleteListener(new TopicSubscribeListener());
    }
}
