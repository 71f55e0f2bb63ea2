/*
 * Drives WearActivity and checks that it shows six groups of dice (1 to 6 dice), with only the
 * group for the saved count visible. A tap on the root view rolls that group and leaves the hidden
 * groups alone, and the plus and minus buttons change the count and save it. After each step,
 * assertShows checks the visible group, the sum text and the saved preference.
 */
package net.dorbetix.dicing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Wear screen, its count clamping and the sums of the visible group. */
@RunWith(RobolectricTestRunner.class)
public class WearJobsTest {
    /**
     * Holds the dice count for the Wear screen. Before the activity starts it is read as the
     * initial group, and after every change it is checked to hold the current group.
     */
    private static final String COUNT = "pref_key_wear_dice_count";
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static WearActivity start() {
        // The activity is given window focus, which makes it match what a device shows once the
        // screen is up.
        return Robolectric.buildActivity(WearActivity.class).setup().windowFocusChanged(true).get();
    }

    /** Die i of the group shown for n dice. */
    private static DiceView die(WearActivity activity, int n, int i) {
        // Views are looked up by a built name, so n=3, i=2 looks up the id dice_3_2. With groups 1
        // to 6 that makes 21 die views in all.
        return activity.findViewById(activity.getResources().getIdentifier("dice_" + n + "_" + i, "id", activity.getPackageName()));
    }

    private static List<Integer> points(WearActivity activity, int n) {
        List<Integer> points = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            points.add(die(activity, n, i).getPoints());
        }
        return points;
    }

    /** Only group n is visible, the sum is its sum, and n is saved. */
    private void assertShows(WearActivity activity, int n) {
        int sum = 0;
        // Every die in all six groups is checked, so a group that stays visible by mistake also
        // fails the check.
        for (int group = 1; group <= 6; group++) {
            for (int i = 0; i < group; i++) {
                assertEquals(group == n ? View.VISIBLE : View.GONE, die(activity, group, i).getVisibility());
            }
        }
        for (int point : points(activity, n)) {
            sum += point;
        }
        assertEquals(String.valueOf(sum), ((TextView) activity.findViewById(R.id.sum)).getText().toString());
        // A default of -1 means a count that was never saved can't pass this check by chance.
        assertEquals(n, prefs.getInt(COUNT, -1));
    }

    @Test
    public void showsTheSavedDiceAndClicksRollOrChangeTheCount() {
        // commit() writes synchronously, so the count is stored before the activity reads it
        // during setup.
        prefs.edit().putInt(COUNT, 3).commit();
        WearActivity activity = start();
        assertShows(activity, 3);
        Set<Integer> palette = new HashSet<>();
        // The 19 colour resources dice_color_1 to dice_color_19 form the palette that every die's
        // colour must come from.
        for (int c = 1; c <= 19; c++) {
            palette.add(ContextCompat.getColor(activity, activity.getResources().getIdentifier("dice_color_" + c, "color", activity.getPackageName())));
        }
        List<Integer> all = new ArrayList<>();
        for (int group = 1; group <= 6; group++) {
            for (int i = 0; i < group; i++) {
                assertTrue(palette.contains(die(activity, group, i).getColor()));
            }
            all.addAll(points(activity, group));
        }
        // The layout's dice start at 5; rolled, the 21 are not all 5 (odds of 1 in 11^21).
        assertNotEquals(21, all.stream().filter(p -> p == 5).count());

        // The faces of group 4 are captured here to show later that rolling the visible group of 3
        // doesn't reroll the hidden groups.
        List<Integer> before = points(activity, 3);
        List<Integer> hidden = points(activity, 4);
        boolean changed = false;
        // A roll can give the same faces again, so the test taps up to 20 times and stops at the
        // first change.
        for (int click = 0; click < 20 && !changed; click++) {
            activity.findViewById(R.id.root).performClick();
            assertShows(activity, 3);
            changed = !before.equals(points(activity, 3));
        }
        assertTrue(changed);
        assertEquals(hidden, points(activity, 4));

        activity.findViewById(R.id.dice_plus).performClick();
        assertShows(activity, 4);
        activity.findViewById(R.id.dice_minus).performClick();
        assertShows(activity, 3);
    }

    @Test
    public void countStaysWithinOneToSixAndEachGroupShowsItsOwnSum() {
        WearActivity activity = start();
        // With no count saved, the screen opens with two dice.
        assertShows(activity, 2);
        activity.findViewById(R.id.dice_minus).performClick();
        assertShows(activity, 1);
        activity.findViewById(R.id.dice_minus).performClick();
        // A second minus at 1 leaves the count at 1, so the lower bound is clamped.
        assertShows(activity, 1);
        for (int n = 2; n <= 6; n++) {
            activity.findViewById(R.id.dice_plus).performClick();
            assertShows(activity, n);
        }
        activity.findViewById(R.id.dice_plus).performClick();
        // A plus at 6 leaves the count at 6, so the upper bound is clamped.
        assertShows(activity, 6);
    }
}
