package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.ColorProvider;
import dice.game.DiceColorSource;

import java.util.Random;

/**
 * Factory method that provides color resolver instances.
 */
public abstract class ProvideColorResolverFactory implements Factory {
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
        // ComboDiceColorSource, which passes through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideColorResolver(colorProvider, random));
    }
}
