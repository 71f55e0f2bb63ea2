package app.di;

import b4.b_2;
import b4.c_2;

import dice.game.ColorProvider;
import dice.game.DiceColorSource;

import java.util.Random;

/**
 * Factory method that provides color resolver instances.
 */
public abstract class ProvideColorResolverFactory implements c_2 {
    /**
     * Provides the dice color source instance.
     *
     * @param module the module
     * @param colorProvider high level color provider
     * @param random random number generator
     */
    public static DiceColorSource provideColorResolver(
            AppModule module,
            ColorProvider colorProvider,
            Random random
    ) {
        // Forwards colorProvider and random in that order; each call builds a new
        // ComboDiceColorSource, which passes through b_2.c before the cast.
        return (DiceColorSource) b_2.c(module.provideColorResolver(colorProvider, random));
    }
}
