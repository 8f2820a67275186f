/*
 * Stand-in for the Salesforce Mobile SDK's UserAccountManager, which no registry here serves.
 * No sign-in flow is rebuilt: an Android account of the app's own type (its package name) is
 * the current user.
 */
package com.salesforce.androidsdk.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.salesforce.androidsdk.smartsync.app.SmartSyncSDKManager;

public class UserAccountManager {

    private static final UserAccountManager INSTANCE = new UserAccountManager();

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user, or null when no account of the app's type is stored.
     */
    public UserAccount getCurrentUser() {
        Context context = SmartSyncSDKManager.getInstance().getAppContext();
        Account[] accounts = AccountManager.get(context).getAccountsByType(context.getPackageName());
        return accounts.length == 0 ? null : new UserAccount();
    }
}
