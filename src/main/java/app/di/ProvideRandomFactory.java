package app.di;

import b4.b_2;
import b4.c_2;

import java.util.Random;

/**
 * Factory method that provides random number source instances.
 */
public abstract class ProvideRandomFactory implements c_2 {
    /**
     * Provides the random number source instance.
     *
     * @param module the module
     */
    public static Random provideRandom(AppModule module) {
        // Each call yields a new DefaultRandom, passed through b_2.c before the cast.
        return (Random) b_2.c(module.provideRandom());
    }
}
