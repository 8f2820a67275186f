/*
 * Starts the SmartSync SDK when the process starts and turns each incoming push data message into
 * a local notification. onCreate registers an anonymous receiver that reads the "title" and "body"
 * data entries and hands them to addNotification if either is non-empty. addNotification first
 * makes sure the channel exists through createNotificationChannel, then builds an expandable
 * notification that opens MainActivity when tapped, and posts it.
 */
package com.calsarex.community;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.androidsdk.push.PushNotificationInterface;
import com.salesforce.androidsdk.smartsync.app.SmartSyncSDKManager;

import java.util.Map;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver registration below goes through getInstance, so it comes after this
        // initialisation.
        SmartSyncSDKManager.initNative(getApplicationContext(), MainActivity.class);

        /**
         * Application onMessage
         * Customize push notifications here
         */

        SmartSyncSDKManager.getInstance().setPushNotificationReceiver(new PushNotificationInterface() {
            @Override
            public void onPushMessageReceived(RemoteMessage message) {

                if( message.getData()!= null ) {

                    // Both fields start empty so a missing key leaves "" instead of null, and the
                    // isEmpty checks below cannot throw.
                    String title = "";
                    String body = "";

                    Map<String, String> msg = message.getData();

                    if (msg.get("title") != null) {
                        title = msg.get("title");
                    }
                    if (msg.get("body") != null) {
                        body = msg.get("body");
                    }

                    // A message with neither key, or with both empty, posts nothing; data
                    // {title=Hi} still posts, with an empty body.
                    if (!title.isEmpty() || !body.isEmpty()) {
                        addNotification(title, body);
                    }

                }

            }

        });
    }

    /**
     * Wraps the body in BigTextStyle so the full text shows when the notification is expanded;
     * returns the same builder so the caller can keep chaining.
     */
    private NotificationCompat.Builder buildBigTextStyle(NotificationCompat.Builder builder, String message){

        return builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
    }

    /**
     * The channel is created before building because on API 26+ the builder's channel ID must name
     * an existing channel. Every call posts with notification ID 0, so a new push replaces the one
     * still shown.
     */
    private void addNotification(String title, String body) {

        // Create the default Uri for notification sounds
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The same ID goes to createNotificationChannel and to the builder, so the two must stay
        // equal.
        String CHANNEL_ID = "osler";

        // Create Notification Channel if API level >= 26
        createNotificationChannel(CHANNEL_ID);

        // Create the notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.pushicon)
                .setContentTitle(title)
                .setColor(Color.argb(255, 41, 147, 209))
                .setSound(soundUri)
                .setLights(Color.RED, 3000, 3000)
                .setVibrate(new long[] { 1000, 1000 })
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentText(body);

        // Expand the Text
        builder = buildBigTextStyle(builder, body);

        // Create the intent to take the user to the active app
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across notifications
        // rather than creating a new one each time.
        builder.setContentIntent(activityPendingIntent);

        // Get the notification manager
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Generate the notification
        manager.notify(0, builder.build());

    }

    /**
     * Does nothing below API 26. On 26+ it runs for every notification; creating a channel whose
     * ID already exists does not add a second one.
     */
    private void createNotificationChannel(String CHANNEL_ID) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "acme_notification";
            String channelDescription = "Acme push notifications channel";
            int channelImportance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, channelImportance);
            notificationChannel.setDescription(channelDescription);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }

}
