/*
 * Keeps the list of dice for the current settings and rolls them, publishing both the dice and the
 * roll results through LiveData. refreshDice builds a new list when needed and asks the color
 * source for one color per die. roll rerolls every die in place and posts the new points as a
 * RollResult. Each roll uses the die's previous points and streak, so repeats grow less likely.
 * refreshDice must run before roll, which throws while no dice exist.
 */
package dice.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import p5.RollResult;

public final class DefaultDiceController implements DiceController {
    /**
     * The dark-theme flag read when the current dice were built; refreshDice compares it with the
     * provider to detect a theme switch.
     */
    private boolean cachedTheme;
    private final DiceColorSource colorResolver;
    private final MutableLiveData diceStates;
    private final MutableLiveData rollResults;
    private final Random random;
    private final ThemeProvider themeProvider;
    private final UserSettings settings;

    public DefaultDiceController(UserSettings userSettings, Random random, DiceColorSource diceColorSource, ThemeProvider themeProvider) {
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(random, "random");
        Intrinsics.checkNotNullParameter(diceColorSource, "colorResolver");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        this.settings = userSettings;
        this.random = random;
        this.colorResolver = diceColorSource;
        this.themeProvider = themeProvider;
        this.diceStates = new MutableLiveData();
        this.rollResults = new MutableLiveData();
        this.cachedTheme = themeProvider.isDarkTheme();
    }

    // A repeat of the previous value is kept with a chance that halves for each repeat in a row
    private void rollDie(DiceState diceState) {
        int points;
        boolean accepted = false;
        do {
            points = this.random.nextInt(6) + 1;
            // A new die starts at 6 with inRow 1, so drawing 6 again is kept with chance 0.5;
            // after inRow reaches 2, another 6 is kept with chance 0.25. A different value is
            // always kept at once.
            if (diceState.getPoints() != points || this.random.nextFloat() < ((float) Math.pow(0.5d, diceState.getInRow()))) {
                accepted = true;
                continue;
            }
        } while (!accepted);
        if (diceState.getPoints() == points) {
            diceState.setInRow(diceState.getInRow() + 1);
        } else {
            diceState.setInRow(1);
        }
        diceState.setPoints(points);
    }

    private List createDice(int count) {
        List dice = new ArrayList();
        // Colors for the full count must be chosen before colorAt is read per index; an
        // unsupported count throws here from the color source.
        this.colorResolver.setDiceCount(count);
        for (int index = 0; index < count; index++) {
            // Mask 6 applies the defaults points 6 and inRow 1, so the 0 arguments for points and
            // inRow are ignored.
            DiceState diceState = new DiceState(this.colorResolver.colorAt(index), 0, 0, 6, null);
            // Each new die is rolled once, so it starts from a drawn value; the default 6 stays
            // only if that roll keeps it.
            rollDie(diceState);
            dice.add(diceState);
        }
        return dice;
    }

    @Override
    public LiveData getDiceStates() {
        return this.diceStates;
    }

    @Override
    public LiveData getRolls() {
        return this.rollResults;
    }

    @Override
    public void refreshDice() {
        List list = (List) getDiceStates().getValue();
        // Rebuilds when no dice exist yet, when the dice count setting has changed or when the
        // theme has flipped; otherwise the existing dice and their streaks are kept. Colors are
        // fixed in each DiceState at creation, so only a rebuild changes them.
        if (list == null || list.size() != this.settings.getDiceCount() || this.cachedTheme != this.themeProvider.isDarkTheme()) {
            this.cachedTheme = this.themeProvider.isDarkTheme();
            this.diceStates.setValue(createDice(this.settings.getDiceCount()));
        }
    }

    @Override
    public void roll() {
        List list = (List) getDiceStates().getValue();
        if (list != null) {
            Iterable<DiceState> iterable = list;
            List points = new ArrayList();
            for (DiceState diceState : iterable) {
                // Dice are changed in place and diceStates is not set again, so its observers get
                // no notification from a roll; the new points reach them only through rollResults.
                rollDie(diceState);
                points.add(diceState.getPoints());
            }
            // As with every LiveData setValue, this call must run on the main thread.
            this.rollResults.setValue(new RollResult(points));
            return;
        }
        throw new IllegalStateException("Cannot get dice states");
    }
}
