package app.di;

import android.content.Context;

import b4.b_2;
import b4.c_2;

import dice.game.ColorProvider;

/**
 * Factory method that provides color provider instances.
 */
public abstract class ProvideColorProviderFactory implements c_2 {
    /**
     * Provides the color provider instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static ColorProvider provideColorProvider(AppModule module, Context context) {
        // Delegates to module.provideColorProvider, so each call yields a new ColorResolver,
        // passed through b_2.c.
        return (ColorProvider) b_2.c(module.provideColorProvider(context));
    }
}
