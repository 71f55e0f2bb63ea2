/*
 * Checks the dice rules under Robolectric, using real preferences and resources. The tests cover
 * how the controller rolls and counts repeats, when it rebuilds its dice list, how the colour
 * source draws distinct colours, and how the layout places dice on boards of several shapes.
 */
package dice.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import androidx.preference.PreferenceManager;

import ixvedex.SettingsStore;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p5.RollResult;

@RunWith(RobolectricTestRunner.class)
public class DiceRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SettingsStore settings = new SettingsStore(PreferenceManager.getDefaultSharedPreferences(app));
    /**
     * Read through the lambda on every call, so flipping it between refreshes changes the theme
     * the controller sees.
     */
    private boolean dark;

    /**
     * One seeded Random is shared by the controller and the colour source, so each run repeats
     * exactly. The identity mapping leaves colours as resource ids, which the palette check
     * compares against.
     */
    private DefaultDiceController controller(long seed) {
        Random random = new Random(seed);
        return new DefaultDiceController(settings, random, new ComboDiceColorSource(res -> res, random), () -> dark);
    }

    @SuppressWarnings("unchecked")
    private static List<DiceState> dice(DiceController controller) {
        return (List<DiceState>) controller.getDiceStates().getValue();
    }

    @Test
    public void aRepeatIsKeptWithHalfTheChanceForEachRepeatInARow() {
        settings.setDiceCount(1);
        DefaultDiceController controller = controller(7);
        controller.refreshDice();
        DiceState die = dice(controller).get(0);
        // Indexed by the in-row count before a roll; only counts 1 and 2 are checked.
        int[] runs = new int[3];
        int[] repeats = new int[3];
        for (int i = 0; i < 60_000; i++) {
            int before = die.getPoints();
            int run = die.getInRow();
            controller.roll();
            boolean repeat = die.getPoints() == before;
            // inRow goes back to 1 after a different face and grows by one after the same face.
            assertEquals(repeat ? run + 1 : 1, die.getInRow());
            if (run <= 2) {
                runs[run]++;
                repeats[run] += repeat ? 1 : 0;
            }
        }
        // The last roll event carries the points of the single die as a one-element list.
        assertEquals(List.of(die.getPoints()), ((RollResult<?>) controller.getRolls().getValue()).getValue());
        // a draw of the same face (1 in 6) is kept with chance p = 0.5^run: p / (5 + p) of the rolls repeat
        assertEquals(0.5 / 5.5, repeats[1] / (double) runs[1], 0.01);
        // For run 2, p is 0.25, so about 0.048 of such rolls repeat; run 1 gives 0.5 / 5.5, about
        // 0.091, each within 0.01.
        assertEquals(0.25 / 5.25, repeats[2] / (double) runs[2], 0.01);
    }

    @Test
    public void diceAreMadeAnewOnlyWhenCountOrThemeChange() {
        DefaultDiceController controller = controller(1);
        // Rolling before the first refreshDice throws, because there are no dice yet.
        assertThrows(IllegalStateException.class, controller::roll);
        controller.refreshDice();
        List<DiceState> two = dice(controller);
        // Two dice is the settings default with nothing stored.
        assertEquals(2, two.size());
        controller.refreshDice();
        // With count and theme unchanged, the very same list instance is kept.
        assertSame(two, dice(controller));

        settings.setDiceCount(4);
        controller.refreshDice();
        List<DiceState> four = dice(controller);
        assertEquals(4, four.size());
        dark = true;
        controller.refreshDice();
        // Only the theme changed here, and that alone is enough to build a new list.
        assertNotSame(four, dice(controller));
    }

    @Test
    public void colorsComeFromOneCombinationOfTheCountWithoutRepeats() {
        Set<Integer> palette = new HashSet<>();
        // Collects the 19 colour resource ids named dice_color_1 through dice_color_19.
        for (int i = 1; i <= 19; i++) {
            palette.add(app.getResources().getIdentifier("dice_color_" + i, "color", app.getPackageName()));
        }
        ComboDiceColorSource colors = new ComboDiceColorSource(res -> res, new Random(3));
        // Asking for a colour before any count is set throws.
        assertThrows(IllegalStateException.class, () -> colors.colorAt(0));
        for (int count = 1; count <= 6; count++) {
            for (int pick = 0; pick < 200; pick++) {
                // Setting the count again draws a fresh combination, which gives 200 draws per
                // count.
                colors.setDiceCount(count);
                Set<Integer> picked = new HashSet<>();
                for (int i = 0; i < count; i++) {
                    picked.add(colors.colorAt(i));
                }
                // A set as large as the count proves that no colour repeats within one draw.
                assertEquals(count, picked.size());
                assertTrue(palette.containsAll(picked));
            }
        }
        assertThrows(IllegalArgumentException.class, () -> colors.setDiceCount(0));
        assertThrows(IllegalArgumentException.class, () -> colors.setDiceCount(7));
    }

    @Test
    public void everyDieLiesInsideTheBoardApartFromTheOthers() {
        DiceLayout layout = new DiceLayout();
        assertThrows(IllegalArgumentException.class, () -> layout.setDiceCount(0));
        assertThrows(IllegalArgumentException.class, () -> layout.setDiceCount(7));
        // The boards are a tall one, a wide one, a portrait one and a small square.
        for (Rect board : new Rect[] {new Rect(0, 0, 1080, 1700), new Rect(0, 0, 1600, 600), new Rect(0, 0, 600, 1600), new Rect(0, 0, 300, 300)}) {
            layout.setBounds(board);
            for (int count = 1; count <= 6; count++) {
                layout.setDiceCount(count);
                for (int i = 0; i < count; i++) {
                    Rect die = layout.getDotBounds(i);
                    String where = count + " dice on " + board + ": " + i + " at " + die;
                    assertTrue(where, !die.isEmpty() && board.contains(die));
                    // dice are rounded: their bounding squares may touch at the corners, their inner circles not
                    for (int j = 0; j < i; j++) {
                        Rect other = layout.getDotBounds(j);
                        double apart = Math.hypot(die.exactCenterX() - other.exactCenterX(), die.exactCenterY() - other.exactCenterY());
                        // Centres must be at least the sum of the two radii apart; two 100-pixel
                        // dice need centres 100 pixels apart.
                        assertTrue(where + " and " + other, apart >= (die.width() + other.width()) / 2.0);
                    }
                }
            }
        }
    }
}
