package com.calsarex.community;

import android.app.Activity;

/**
 * The screen that welcome and a push notification open.
 */
public class MainActivity extends Activity {
}
