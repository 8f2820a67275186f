/*
 * Stand-in for the Salesforce Mobile SDK's push receiver interface, which no registry here serves:
 * the app implements it to handle each received push message.
 */
package com.salesforce.androidsdk.push;

import com.google.firebase.messaging.RemoteMessage;

public interface PushNotificationInterface {

    void onPushMessageReceived(RemoteMessage message);
}
