/*
 * Reports whether the dark theme applies; the dice roller receives one.
 */
package dice.game;

public interface ThemeProvider {
    boolean isDarkTheme();
}
