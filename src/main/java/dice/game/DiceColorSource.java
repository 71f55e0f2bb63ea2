/*
 * Chooses one color per die index for a given dice count.
 */
package dice.game;

public interface DiceColorSource {
    int colorAt(int index);

    void setDiceCount(int count);
}
