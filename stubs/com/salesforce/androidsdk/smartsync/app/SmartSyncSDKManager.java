/*
 * Stand-in for the Salesforce Mobile SDK's SmartSyncSDKManager, which no registry here serves.
 * It keeps the app context and the push receiver that the app registers; the SDK's sign-in and
 * sync services are not rebuilt. A push channel hands each message to getPushNotificationReceiver().
 */
package com.salesforce.androidsdk.smartsync.app;

import android.app.Activity;
import android.content.Context;

import com.salesforce.androidsdk.push.PushNotificationInterface;

public class SmartSyncSDKManager {

    private static SmartSyncSDKManager instance;

    private final Context appContext;
    private PushNotificationInterface pushNotificationReceiver;

    private SmartSyncSDKManager(Context appContext) {
        this.appContext = appContext;
    }

    public static void initNative(Context context, Class<? extends Activity> mainActivity) {
        instance = new SmartSyncSDKManager(context);
    }

    public static SmartSyncSDKManager getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setPushNotificationReceiver(PushNotificationInterface receiver) {
        pushNotificationReceiver = receiver;
    }

    public PushNotificationInterface getPushNotificationReceiver() {
        return pushNotificationReceiver;
    }
}
