package dice.game;

/**
 * The stored settings of the app: dice count, sound, shake, theme, widget colours and the time of
 * the first launch.
 */
public interface UserSettings {
    int getDiceCount();

    void setDiceCount(int diceCount);

    void addDiceCount(int diceCount);

    boolean isSoundEnabled();

    void setSoundEnabled(boolean enabled);

    boolean isShakeEnabled();

    void setShakeEnabled(boolean enabled);

    int getTheme();

    void setTheme(int theme);

    int getWidgetColor(int widgetId);

    void setWidgetColor(int widgetId, int color);

    long getFirstLaunchTime();

    void setFirstLaunchTime(long time);
}
