/*
 * Thin view model for the TV screen that forwards roll, refresh and LiveData requests to an
 * injected DiceController and changes the dice count through UserSettings.
 */
package net.dorbetix.dicing.ui.tv;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import dice.game.DiceController;
import dice.game.UserSettings;

import kotlin.jvm.internal.Intrinsics;

public final class TvViewModel extends ViewModel implements DiceController {
    private final UserSettings userSettings;
    private final DiceController boardController;

    public TvViewModel(DiceController boardController, UserSettings userSettings) {
        super();
        Intrinsics.checkNotNullParameter(boardController, "boardController");
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        this.userSettings = userSettings;
        this.boardController = boardController;
    }

    @Override
    public LiveData getRolls() {
        return this.boardController.getRolls();
    }

    @Override
    public void roll() {
        this.boardController.roll();
    }

    @Override
    public void refreshDice() {
        this.boardController.refreshDice();
    }

    @Override
    public LiveData getDiceStates() {
        return this.boardController.getDiceStates();
    }

    public final void decrement() {
        // Lowers the stored dice count by one, then refreshes the dice so the board follows the
        // new setting.
        this.userSettings.addDiceCount(-1);
        this.refreshDice();
    }

    public final void increment() {
        // Same as decrement with a step of plus one; the refresh after the settings change keeps
        // the board in step with the count.
        this.userSettings.addDiceCount(1);
        this.refreshDice();
    }
}
