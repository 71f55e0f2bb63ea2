/*
 * Robolectric tests for the rate prompt's rules. Each test seeds the default shared preferences
 * (first-launch time, liked, postponed), launches MainActivity or a bare Activity with a
 * RatePrompt, and advances the main looper. It then checks the latest AlertDialog, the static
 * AnalyticsBackend.events list and the stored preferences. The preferences must be written before
 * launching, because the prompt reads them when it starts.
 */
package net.dorbetix.utils.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import java.time.Duration;
import java.util.Arrays;

import net.dorbetix.dicing.AnalyticsBackend;
import net.dorbetix.dicing.R;
import net.dorbetix.dicing.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;

/** The prompt's clock is Robolectric's here (its package is instrumented), so times can be exact. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "net.dorbetix.utils.rate")
public class RatePromptRulesTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setClock() {
        // Fixes the clock so offsets such as now() - 2 * DAY land exactly on the prompt's
        // boundaries.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
    }

    private static long now() {
        // Reads the same shadowed clock the instrumented prompt package reads.
        return ShadowSystem.currentTimeMillis();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs every task due within that window, including
        // delayed dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog launchMainAndWait() {
        // setup() runs create, start and resume, and window focus is delivered as well. The
        // one-second idle lets delayed work run. The result may be null, or a dialog from an
        // earlier launch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        idle(1000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the tasks the click posted without advancing time.
        idle(0);
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void dislikeThanksAndNeverPromptsAgain() {
        // Two days exceeds the required wait after first launch.
        prefs.edit().putLong("pref_key_firstlaunch", now() - 2 * DAY).apply();
        // The negative button on the first dialog records "rate_like_no".
        click(launchMainAndWait(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("rate_like_no"), AnalyticsBackend.events);
        // The thanks dialog appears only after a further delay, so the test idles before reading
        // it.
        idle(500);
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_thanks), message(thanks));

        // The latest dialog is still the thanks dialog, so this second launch showed nothing new.
        assertSame(thanks, launchMainAndWait());
    }

    @Test
    public void likedUserGetsFeedbackWhereLaterWaitsEightDaysAndNoStops() {
        // With "liked" already stored, the prompt opens directly on the feedback message.
        prefs.edit().putLong("pref_key_firstlaunch", now() - 2 * DAY).putBoolean("pref_key_liked", true).apply();
        AlertDialog feedback = launchMainAndWait();
        assertEquals(app.getString(R.string.rate_feedback_message), message(feedback));
        long clicked = now();
        click(feedback, DialogInterface.BUTTON_NEUTRAL);
        long postponed = prefs.getLong("pref_key_rate_postponed", 0);
        // The neutral button stores the click time as the postponement and logs no event.
        assertTrue(postponed >= clicked && postponed <= now());
        assertTrue(AnalyticsBackend.events.isEmpty());

        // Setting the postponement one millisecond past eight days makes the prompt due again.
        prefs.edit().putLong("pref_key_rate_postponed", now() - 8 * DAY - 1).apply();
        AlertDialog again = launchMainAndWait();
        // The negative button on this dialog logs "rate_never" and marks the app as rated.
        click(again, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("rate_never"), AnalyticsBackend.events);
        assertTrue(prefs.getBoolean("pref_key_rated", false));
    }

    @Test
    public void noPromptOfflineOrWhenPausedWithinTheSecond() {
        prefs.edit().putLong("pref_key_firstlaunch", now() - 2 * DAY).apply();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, and no dialog appears.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(launchMainAndWait());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // This launch gets no window-focus call. Pausing at 900 ms and then idling past the second
        // leaves no dialog, so a pause before one second cancels the prompt.
        idle(900);
        main.pause();
        idle(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Shows the prompt for a first launch and a postponement that long ago (0: never)? */
    private boolean prompts(long firstLaunchAgo, long postponedAgo) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // clear() drops the state left by the previous call in the same test.
        SharedPreferences.Editor editor = prefs.edit().clear().putLong("pref_key_firstlaunch", now() - firstLaunchAgo);
        if (postponedAgo > 0) {
            editor.putLong("pref_key_rate_postponed", now() - postponedAgo);
        }
        editor.apply();
        new RatePrompt.Builder(activity, R.drawable.icon, R.string.rate_title).setPreferences(prefs).build().start();
        idle(1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog still returns an earlier call's dismissed dialog, so isShowing is
        // what shows a new prompt appeared.
        boolean shown = dialog != null && dialog.isShowing();
        if (shown) {
            dialog.dismiss();
        }
        return shown;
    }

    @Test
    public void promptWaitsStrictlyMoreThanADayAfterFirstLaunchAndEightDaysAfterLater() {
        // Both waits are strict. Exactly one day does not prompt and one millisecond more does.
        // Exactly eight days after "later" does not prompt, even 30 days after first launch; one
        // millisecond more does.
        assertFalse(prompts(DAY, 0));
        assertTrue(prompts(DAY + 1, 0));
        assertFalse(prompts(30 * DAY, 8 * DAY));
        assertTrue(prompts(30 * DAY, 8 * DAY + 1));
    }
}
