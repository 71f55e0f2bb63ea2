package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.ColorProvider;

/**
 * Factory method that provides color provider instances.
 */
public abstract class ProvideColorProviderFactory implements Factory {
    /**
     * Provides the color provider instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static ColorProvider provideColorProvider(AppModule module, Context context) {
        // Delegates to module.provideColorProvider, so each call yields a new ColorResolver,
        // passed through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideColorProvider(context));
    }
}
