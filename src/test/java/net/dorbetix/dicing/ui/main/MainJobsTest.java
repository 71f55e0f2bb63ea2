/*
 * Uses Robolectric to drive MainActivity through rolls by click and by shake, through the sound
 * player's life cycle, the settings button and the rate prompt. Helpers compare what the board
 * shows (faces, which also checks the sum text) with the dice held in MainViewModel (rolled). Each
 * test sets preferences first, then starts the screen through start(), which lets 800 ms of
 * main-looper time pass. Sound tests register media info for the raw sound before the activity is
 * built, so the player created during setup can be followed. Outcomes are read from analytics
 * events, started intents and the shadows' states.
 */
package net.dorbetix.dicing.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import dice.game.DiceState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dorbetix.dicing.AnalyticsBackend;
import net.dorbetix.dicing.R;
import net.dorbetix.dicing.ui.common.BoardView;
import net.dorbetix.dicing.ui.common.DiceView;
import net.dorbetix.dicing.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Both fields come from the Robolectric application. The preference keys written here are the
     * ones the activity reads when it is created or resumed.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static void idle(long millis) {
        // Moves the looper's clock forward and runs every task that falls due within that span,
        // including delayed posts and animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the main screen as a device shows it and lets the first-run hint grow the dice in. */
    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        // The activity isn't usable for these checks until 800 ms of main-looper time have passed
        // after setup.
        idle(800);
        return main;
    }

    /** The faces the board shows, after checking that its sum text adds them up. */
    private static List<Integer> faces(MainActivity main) {
        BoardView board = main.findViewById(R.id.board);
        List<Integer> faces = new ArrayList<>();
        // The loop stops one child short because the board's last child isn't a die, and the loop
        // casts the others to DiceView.
        for (int i = 0; i < board.getChildCount() - 1; i++) {
            faces.add(((DiceView) board.getChildAt(i)).getPoints());
        }
        int sum = faces.stream().mapToInt(Integer::intValue).sum();
        // The sum text must equal the sum of the faces read, for example 3 and 4 give "7".
        assertEquals(String.valueOf(sum), ((TextView) main.findViewById(R.id.sum_text)).getText().toString());
        return faces;
    }

    /** The points the view model's dice hold. */
    private static List<Integer> rolled(MainActivity main) {
        List<Integer> points = new ArrayList<>();
        // ViewModelProvider on the activity returns the same MainViewModel instance the activity
        // holds, so these are the dice states it rendered.
        for (DiceState state : new ViewModelProvider(main).get(MainViewModel.class).getDiceStatesLive().getValue()) {
            points.add(state.getPoints());
        }
        return points;
    }

    @Test
    public void clickOnBoardRollsTheSettingsCountOfDice() {
        MainActivity main = start().get();
        List<Integer> before = faces(main);
        // With no count preference set, the board shows two dice.
        assertEquals(2, before.size());
        List<Integer> after = before;
        // A roll can repeat the previous faces, so the test taps up to 20 times until they differ.
        // After each tap it checks that the board matches the view model.
        for (int i = 0; i < 20 && after.equals(before); i++) {
            main.findViewById(R.id.board).performClick();
            idle(2000);
            after = faces(main);
            assertEquals(rolled(main), after);
        }
        assertNotEquals(before, after);
    }

    @Test
    public void settingsButtonOpensSettingsAndANewCountShowsOnReturn() {
        ActivityController<MainActivity> main = start();
        // The button with id reset_button opens SettingsActivity and logs show_settings.
        main.get().findViewById(R.id.reset_button).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("show_settings"), AnalyticsBackend.events);

        // The count is stored as a string. apply() updates the in-memory preferences at once, so
        // the resume below already reads "5".
        prefs.edit().putString("pref_key_count", "5").apply();
        // The full stop and restart cycle makes the activity read the count again when it resumes.
        main.pause().stop().restart().resume();
        idle(100);
        assertEquals(5, faces(main.get()).size());
    }

    /** The players the app creates from now on; the sound resource lasts 100 ms. */
    private List<ShadowMediaPlayer> soundPlayers() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created after this call is captured in creation order, which lets tests
        // inspect the app's players through their shadows.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Robolectric's MediaPlayer needs media info registered for a data source before it can
        // use it. This sets the raw sound to a 100 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.sound),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        return players;
    }

    @Test
    public void withSoundOnEachRollPlaysTheSound() {
        List<ShadowMediaPlayer> players = soundPlayers();
        prefs.edit().putBoolean("pref_key_sound", true).apply();
        MainActivity main = start().get();
        // One player is created during setup, and the next two rolls reuse it rather than creating
        // new ones.
        assertEquals(1, players.size());
        for (int roll = 0; roll < 2; roll++) {
            main.findViewById(R.id.board).performClick();
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
            idle(2000);
            // After 2000 ms, well past the 100 ms duration, the player has reached the completed
            // state.
            assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(0).getState());
        }
    }

    private static Sensor addAccelerometer(SensorManager sensors) {
        // Robolectric's SensorManager has no accelerometer unless one is added, so without this
        // the activity couldn't register for shake events.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        return accelerometer;
    }

    @Test
    public void withShakeOnAShakeRolls() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = addAccelerometer(sensors);
        prefs.edit().putBoolean("pref_key_shake", true).apply();
        MainActivity main = start().get();
        List<Object> rolls = new ArrayList<>();
        new ViewModelProvider(main).get(MainViewModel.class).getRollsLive().observeForever(rolls::add);
        // With shake enabled, the activity registers exactly one sensor listener.
        assertEquals(1, shadowOf(sensors).getListeners().size());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {3 * SensorManager.GRAVITY_EARTH, 0, 0}).build());
        assertEquals(1, rolls.size());
    }

    @Test
    public void soundAndShakeStopWhilePausedAndComeBackOnResume() {
        List<ShadowMediaPlayer> players = soundPlayers();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        addAccelerometer(sensors);
        prefs.edit().putBoolean("pref_key_sound", true).putBoolean("pref_key_shake", true).apply();
        ActivityController<MainActivity> main = start();

        main.pause();
        // Pausing the activity moves the player to END and unregisters the sensor listener.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        main.resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        main.get().findViewById(R.id.board).performClick();
        // After resume, the newest player in the list is the one that plays.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());

        prefs.edit().putBoolean("pref_key_sound", false).putBoolean("pref_key_shake", false).apply();
        main.pause().resume();
        idle(2000);
        // With both features off, a tap after resume must create no player and start none, and
        // leave no sensor listener registered.
        int created = players.size();
        main.get().findViewById(R.id.board).performClick();
        assertEquals(created, players.size());
        assertTrue(players.stream().noneMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void ratePromptLikedAndRatedOpensTheStore() {
        // The first launch is set a day plus one minute in the past, which is enough for the rate
        // prompt to appear.
        prefs.edit().putLong("pref_key_firstlaunch", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS - 60_000).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // The prompt isn't showing after 900 ms and is showing 200 ms later, so it appears between
        // 900 and 1100 ms after setup.
        idle(900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(200);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());

        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs only the tasks that are due now, so the click's analytics event is recorded
        // before the check.
        idle(0);
        assertEquals(Arrays.asList("rate_like_yes"), AnalyticsBackend.events);
        idle(500);
        // The feedback dialog is a new dialog, shown within 500 ms after the first answer. Its
        // positive button logs rate and opens the store listing.
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(rate, feedback);
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList("rate_like_yes", "rate"), AnalyticsBackend.events);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.dorbetix.dicing", store.getDataString());
    }
}
