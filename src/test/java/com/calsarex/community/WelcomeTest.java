/*
 * Robolectric tests of the welcome screen: its colours, portrait lock and random background, a
 * jump to MainActivity when an account is stored, and what each button starts. Every test builds a
 * fresh screen through open, and account checks go through the Android account store that
 * UserAccountManager reads.
 */
package com.calsarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Opaque colour with red 41 (0x29), green 147 (0x93) and blue 209 (0xD1), which is 0xFF2993D1.
     */
    private static final int OSLER_BLUE = Color.argb(255, 41, 147, 209);

    /**
     * setup() takes the activity through create, start and resume, so any redirect in those steps
     * has already happened.
     */
    private welcome open() {
        return Robolectric.buildActivity(welcome.class).setup().get();
    }

    @Test
    public void showsABackgroundTheOverlayAndTheButtonsAndStaysWithoutAUser() {
        Set<Integer> backgrounds = new HashSet<>(Arrays.asList(R.drawable.osler_student,
                R.drawable.osler_consultant, R.drawable.osler_nurse, R.drawable.osler_trainee,
                R.drawable.osler_resident, R.drawable.osler_paramedic));
        welcome screen = open();
        ImageView overlay = screen.findViewById(R.id.imageView);
        assertEquals(OSLER_BLUE, ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(OSLER_BLUE, ((Button) screen.findViewById(R.id.info_button)).getCurrentTextColor());
        assertEquals(OSLER_BLUE, ((Button) screen.findViewById(R.id.login_button)).getCurrentTextColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // With no stored account the screen stays open and starts nothing.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        Set<Integer> seen = new HashSet<>();
        // With six equally likely backgrounds, the chance that a given one is missed in 100 opens
        // is (5/6)^100, about 1.2e-8, so a miss points to a real fault and not to bad luck.
        for (int i = 0; i < 100; i++) {
            ImageView background = open().findViewById(R.id.backgroundView);
            // The created-from resource id tells which drawable the view shows, because drawables
            // themselves cannot be compared.
            seen.add(shadowOf(background.getDrawable()).getCreatedFromResId());
        }
        // Each of the six backgrounds turns up, and nothing else does.
        assertEquals(backgrounds, seen);
    }

    @Test
    public void aStoredUserGoesStraightToMainActivity() {
        // The account type is the package name, which is the type UserAccountManager looks up to
        // find a current user.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
                new Account("user", RuntimeEnvironment.getApplication().getPackageName()), null, null);
        welcome screen = open();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The welcome screen finishes itself instead of staying under MainActivity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void infoOpensTheSiteInABrowser() {
        welcome screen = open();
        screen.findViewById(R.id.info_button).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.acme.example", browser.getDataString());
        // Unlike login, info leaves the welcome screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loginStartsMainActivityAndFinishesWelcome() {
        welcome screen = open();
        screen.findViewById(R.id.login_button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
