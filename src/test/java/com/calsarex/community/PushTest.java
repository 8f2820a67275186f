/*
 * Robolectric tests that hand push messages to the receiver the app registers with
 * SmartSyncSDKManager and check what the notification manager then shows. Each test builds a
 * RemoteMessage from key/value pairs through push, then reads the shadow notification manager. The
 * cases are a full notification on the "osler" channel that opens MainActivity, a later push
 * replacing the earlier one, and nothing posted when title and body are both missing or empty.
 * push needs the application to have set up SmartSyncSDKManager and its receiver before any test
 * runs.
 */
package com.calsarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.androidsdk.smartsync.app.SmartSyncSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * The shadow records every notification posted through manager, so tests can count and read
     * them.
     */
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /**
     * Arguments come in key, value pairs, so ("title", "A", "body", "B") gives two entries; an odd
     * count throws ArrayIndexOutOfBoundsException on the i + 1 read.
     */
    private void push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The receiver is called directly, so no Firebase messaging service is involved.
        SmartSyncSDKManager.getInstance().getPushNotificationReceiver()
                .onPushMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aPushPostsNotificationZeroThatOpensMainActivity() {
        push("title", "Ward round", "body", "Starts at nine");

        assertEquals(1, notifications.size());
        Notification posted = notifications.getNotification(0);
        assertEquals("osler", posted.getChannelId());
        // The channel must exist in the manager, not only be named on the notification.
        assertEquals("osler", manager.getNotificationChannel("osler").getId());
        assertEquals(R.drawable.pushicon, posted.getSmallIcon().getResId());
        assertEquals("Ward round", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Starts at nine", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Starts at nine", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // contentIntent is a PendingIntent, and its shadow gives back the Intent it wraps.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMissingKeyIsEmptyAndANewPushReplacesTheLast() {
        push("title", "Ward round", "body", "Starts at nine");
        // This second push has no title; the count stays at 1 only if it reuses the first
        // notification's id.
        push("body", "Moved to ten");

        assertEquals(1, notifications.size());
        Notification posted = notifications.getNotification(0);
        // A missing key shows as an empty string, not null.
        assertEquals("", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Moved to ten", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aPushWithNeitherTitleNorBodyPostsNothing() {
        push("other", "value");
        // Empty strings count as absent, the same as the missing keys in the push above.
        push("title", "", "body", "");

        assertEquals(0, notifications.size());
        // With nothing posted, index 0 gives null rather than throwing.
        assertNull(notifications.getNotification(0));
    }
}
