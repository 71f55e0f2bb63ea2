package dice.game;

public interface DiceColorSource {
    int colorAt(int i);

    void setDiceCount(int i);
}
