package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.DiceColorSource;
import dice.game.DiceController;
import dice.game.ThemeProvider;
import dice.game.UserSettings;

import java.util.Random;

/**
 * Factory method that provides dice roller instances.
 */
public abstract class ProvideDiceRollerFactory implements Factory {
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
        // Each call builds a new DefaultDiceController, which passes through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideDiceRoller(
                userSettings,
                random,
                colorResolver,
                themeProvider
        ));
    }
}
