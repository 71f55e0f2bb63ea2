/*
 * Checks how SplashActivity routes on launch. On the first launch it starts IntroActivity,
 * finishes itself, logs only a tutorial_begin event and stores a positive first-launch time. A
 * second SplashActivity built later in the same test starts MainActivity instead.
 */
package net.dorbetix.dicing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import net.dorbetix.dicing.ui.intro.IntroActivity;
import net.dorbetix.dicing.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchOpensIntroAndLaterOnesMain() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        assertEquals(java.util.Arrays.asList("tutorial_begin"), AnalyticsBackend.events);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getLong("pref_key_firstlaunch", 0) > 0);

        // This second build finds the first-launch time that the first one stored in the default
        // shared preferences, so it takes the returning-launch path.
        ActivityController<SplashActivity> later = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(),
                shadowOf(later.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
