/*
 * Stand-in for the Salesforce Mobile SDK's UserAccount, which no registry here serves:
 * the signed-in user. The app only tells whether there is one.
 */
package com.salesforce.androidsdk.accounts;

public class UserAccount {
}
