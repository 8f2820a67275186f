/*
 * Robolectric test that the manifest starts the app as intended. It checks that the application
 * object is MainApplication and has registered a push receiver. The launcher intent must open
 * welcome, which inflates with its login button. The C2D_MESSAGE permission must be declared and
 * owned by this package.
 */
package com.calsarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.salesforce.androidsdk.smartsync.app.SmartSyncSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void androidStartsTheAppFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // The receiver exists only once MainApplication has run its startup, before any activity
        // is built.
        assertNotNull(SmartSyncSDKManager.getInstance().getPushNotificationReceiver());

        PackageManager pm = app.getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
        assertEquals(welcome.class.getName(), launcher.getComponent().getClassName());
        // The launcher intent goes through create, start and resume, so this checks that the
        // screen's layout loads.
        welcome screen = Robolectric.buildActivity(welcome.class, launcher).setup().get();
        assertNotNull(screen.findViewById(R.id.login_button));

        // Throws NameNotFoundException unless the manifest declares the permission.
        assertEquals(app.getPackageName(), pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
    }
}
