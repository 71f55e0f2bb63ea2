package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.util.Random;

/**
 * Factory method that provides random number source instances.
 */
public abstract class ProvideRandomFactory implements Factory {
    /**
     * Provides the random number source instance.
     *
     * @param module the module
     */
    public static Random provideRandom(AppModule module) {
        // Each call yields a new Random, passed through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideRandom());
    }
}
