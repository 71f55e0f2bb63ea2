/*
 * Runs one scenario across two activities. MainActivity's board first shows colours from the day
 * palette. SettingsActivity's theme chooser then sets night mode in UiModeManager. After the test
 * switches the configuration to night, resuming MainActivity repaints the board with colours from
 * the night palette only. The palette sets come from the same 19 colour resources, resolved before
 * and after the qualifier change.
 */
package net.dorbetix.dicing.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import ixvedex.DarkModeChecker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.ui.main.MainActivity;
import net.dorbetix.dicing.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The theme chosen in the settings reaches UiModeManager, and the dice follow the night mode. */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobTest {
    @Test
    public void chosenThemeGoesToUiModeManagerAndTheBoardTakesNightColoursOnResume() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        idle();
        Set<Integer> light = diceColours(app);
        assertTrue(light.containsAll(boardColours(main.get())));
        // The main screen is stopped but kept alive, so that restart() and resume() later behave
        // like a return to it after the settings screen.
        main.pause().stop();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().windowFocusChanged(true).get();
        settings.findViewById(R.id.theme).performClick();
        idle();
        // The third item of the theme chooser (index 2) is the one that maps to MODE_NIGHT_YES, as
        // the next assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(app.getSystemService(UiModeManager.class)).getApplicationNightMode());
        settings.finish();

        // The device's part: the system switches the app's configuration to night.
        assertFalse(new DarkModeChecker(app).isDarkTheme());
        // Changing the qualifiers affects resource resolution in the application context, so
        // diceColours and DarkModeChecker now see the night configuration.
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(new DarkModeChecker(app).isDarkTheme());
        Set<Integer> night = diceColours(app);
        // No colour is shared between the two palettes, so each board colour shows which palette
        // it came from.
        assertTrue(Collections.disjoint(light, night));

        main.restart().resume();
        idle();
        Set<Integer> shown = boardColours(main.get());
        // This guards the next check, because containsAll on an empty set would pass with no dice
        // drawn.
        assertFalse(shown.isEmpty());
        assertTrue(night.containsAll(shown));
    }

    private static Set<Integer> diceColours(Application app) {
        Set<Integer> colours = new HashSet<>();
        for (int i = 1; i <= 19; i++) {
            colours.add(ContextCompat.getColor(app, app.getResources().getIdentifier("dice_color_" + i, "color", app.getPackageName())));
        }
        return colours;
    }

    private static Set<Integer> boardColours(MainActivity activity) {
        ViewGroup board = activity.findViewById(R.id.board);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            // The board also holds views that aren't dice, so only DiceView children are counted.
            if (board.getChildAt(i) instanceof DiceView) {
                colours.add(((DiceView) board.getChildAt(i)).getColor());
            }
        }
        return colours;
    }

    private static void idle() {
        // Runs every task posted to the main looper that is already due, such as the dialog being
        // shown after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
