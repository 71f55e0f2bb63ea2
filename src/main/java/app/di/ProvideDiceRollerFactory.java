package app.di;

import b4.b_2;
import b4.c_2;

import dice.game.DiceColorSource;
import dice.game.DiceController;
import game.ThemeProvider;
import dice.game.UserSettings;

import java.util.Random;

/**
 * Factory method that provides dice roller instances.
 */
public abstract class ProvideDiceRollerFactory implements c_2 {
    /**
     * Provides the dice roller instance.
     *
     * @param module the module
     * @param userSettings the user settings
     * @param random random number generator
     * @param colorResolver color source
     * @param themeProvider theme provider
     */
    public static DiceController provideDiceRoller(
            AppModule module,
            UserSettings userSettings,
            Random random,
            DiceColorSource colorResolver,
            ThemeProvider themeProvider
    ) {
        // Arguments are forwarded in the module's order: settings, random, color source, theme.
        // Each call builds a new DefaultDiceController, which passes through b_2.c before the
        // cast.
        return (DiceController) b_2.c(module.provideDiceRoller(
                userSettings,
                random,
                colorResolver,
                themeProvider
        ));
    }
}
