/*
 * Owns dice states and roll results, exposed as observable LiveData.
 */
package dice.game;

import androidx.lifecycle.LiveData;

public interface DiceController {
    LiveData getDiceStates();

    LiveData getRolls();

    void refreshDice();

    void roll();
}
