/*
 * Tests SettingsActivity from end to end. The controls show and save the stored settings and log
 * their changes, and the links start the intents they should. The more-apps cards fill from a stub
 * server whose address is passed through a system property. The more-apps answer arrives off the
 * main thread, so await alternates main-looper idles with short sleeps until the cards or the
 * placeholder show. Intent and analytics checks go through the click helper, which idles before
 * reading the next started activity.
 */
package net.dorbetix.dicing.ui.settings;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import moreapps.StubServer;

import net.dorbetix.dicing.AnalyticsBackend;
import net.dorbetix.dicing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen and the more apps in it, through the app's own Application and screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Test
    public void controlsShowTheStoredSettingsAndSaveShowAndLogChanges() {
        prefs().edit().putString("pref_key_count", "3").putInt("pref_key_theme", 2).putBoolean("pref_key_sound", true).apply();
        SettingsActivity activity = start();
        SeekBar count = activity.findViewById(R.id.dice_count);
        // The seek bar's progress is the count minus one, so "3" shows as 2. Stored theme 2 shows
        // as Dark.
        assertEquals(asList(2, "3", "Dark", true, false), shown(activity));

        // A right key press on the seek bar raises its progress by one step, from 2 to 3, so the
        // count becomes "4".
        count.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        activity.findViewById(R.id.theme).performClick();
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 1 of the theme chooser maps to Light, which is stored as theme 1.
        shadowOf(chooser).clickOnItem(1);
        activity.findViewById(R.id.sound).performClick();
        activity.findViewById(R.id.shake).performClick();
        idle();

        // Picking an item closes the chooser, and each of the four changes is saved and logged in
        // the order it was made.
        assertFalse(chooser.isShowing());
        assertEquals(asList(3, "4", "Light", false, true), shown(activity));
        assertEquals("4", prefs().getString("pref_key_count", null));
        assertEquals(1, prefs().getInt("pref_key_theme", -1));
        assertEquals(asList(false, true), asList(prefs().getBoolean("pref_key_sound", true), prefs().getBoolean("pref_key_shake", false)));
        assertEquals(asList("dice_count_4", "select_theme_1", "sound_off", "shake_on"), AnalyticsBackend.events);
    }

    @Test
    public void linksStartTheirIntents() {
        SettingsActivity activity = start();
        Intent share = click(activity, R.id.share);
        // Share wraps an ACTION_SEND intent in a chooser, and the shared text ends with this app's
        // store id.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=net.dorbetix.dicing"));
        Intent feedback = click(activity, R.id.feedback);
        assertEquals(asList(Intent.ACTION_SENDTO, "mailto:" + activity.getString(R.string.feedback_email)),
                asList(feedback.getAction(), feedback.getDataString()));
        assertView(activity.getString(R.string.facebook_url), click(activity, R.id.facebook));
        assertView(activity.getString(R.string.privacy_url), click(activity, R.id.privacy));
        assertView(activity.getString(R.string.support_url), click(activity, R.id.support));
        // Of the five links, only facebook and privacy log events.
        assertEquals(asList("facebook", "privacy_policy"), AnalyticsBackend.events);
    }

    @Test
    public void moreAppsShowTheServedAppsButThisOneAndOpenThem() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // A package with a MAIN/LAUNCHER activity is installed so the app can find a launch intent
        // for it. This is why the Chess Clock card offers Open instead of Install.
        PackageInfo chess = new PackageInfo();
        chess.packageName = "com.example.chess";
        shadowOf(pm).installPackage(chess);
        ComponentName launcher = new ComponentName("com.example.chess", "com.example.chess.Main");
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
        try (StubServer server = new StubServer()) {
            // The property points the more-apps client at the stub server. It is cleared in
            // finally so that other tests don't see it.
            System.setProperty("moreapps.server", server.url());
            SettingsActivity activity = start();
            // Cards fill in only after the worker's answer is posted to the main looper, so the
            // test waits for the first card to show.
            await(() -> activity.findViewById(R.id.referral_first).getVisibility() == View.VISIBLE);
            List<String> cards = new ArrayList<>();
            for (int id : new int[] {R.id.referral_first, R.id.referral_second, R.id.referral_third}) {
                View card = activity.findViewById(id);
                cards.add(((TextView) card.findViewById(R.id.referral_title)).getText() + "/"
                        + ((TextView) card.findViewById(R.id.referral_subtitle)).getText());
            }
            assertEquals(asList("Cards/Install", "Chess Clock/Open", "Coin Flip/Install"), cards);

            // An app that isn't installed opens its store page, while the installed one launches
            // its own component. Only the first click logs an analytics event.
            assertView("market://details?id=com.example.cards", click(activity, R.id.referral_first));
            assertEquals(launcher, click(activity, R.id.referral_second).getComponent());
            assertEquals(asList("banner_example.cards"), AnalyticsBackend.events);
        } finally {
            System.clearProperty("moreapps.server");
        }
    }

    @Test
    public void moreAppsShowThePlaceholderWhenTheServerCannotBeReached() {
        SettingsActivity activity = start();
        // Without the stub server the fetch fails, and the view shows the partial placeholder with
        // no cards and no empty placeholder.
        await(() -> activity.findViewById(R.id.referrals_partial).getVisibility() == View.VISIBLE);
        assertEquals(asList(View.GONE, View.GONE), asList(activity.findViewById(R.id.referral_first).getVisibility(),
                activity.findViewById(R.id.referrals_empty).getVisibility()));
    }

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().windowFocusChanged(true).get();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the more-apps answer comes from a worker. */
    static void await(BooleanSupplier condition) {
        // This gives a deadline 10 s from now. Each pass idles the main looper, checks the
        // condition and sleeps 20 ms, so the worker thread can finish.
        long end = System.currentTimeMillis() + 10_000;
        while (idleThen(condition) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so a timeout fails with the message
        // "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static boolean idleThen(BooleanSupplier condition) {
        // The looper is idled before the check, so results the worker has already posted reach the
        // views. This returns true while the condition still fails.
        idle();
        return !condition.getAsBoolean();
    }

    private static List<Object> shown(SettingsActivity activity) {
        // The values are listed in this order: seek bar progress, count text, theme label, sound
        // checked and shake checked.
        return asList(((SeekBar) activity.findViewById(R.id.dice_count)).getProgress(),
                ((TextView) activity.findViewById(R.id.dice_count_value)).getText().toString(),
                ((TextView) activity.findViewById(R.id.theme)).getText().toString(),
                ((Checkable) activity.findViewById(R.id.sound)).isChecked(),
                ((Checkable) activity.findViewById(R.id.shake)).isChecked());
    }

    private static Intent click(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        // The looper is idled first because a click can post its work instead of starting the
        // intent at once.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(asList(Intent.ACTION_VIEW, uri), asList(intent.getAction(), intent.getDataString()));
    }
}
