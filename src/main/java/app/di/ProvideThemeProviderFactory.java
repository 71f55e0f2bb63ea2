package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.ThemeProvider;

/**
 * Factory method that provides the theme provider implementation.
 */
public abstract class ProvideThemeProviderFactory implements Factory {
    /**
     * Provides the theme provider instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static ThemeProvider provideThemeProvider(AppModule module, Context context) {
        // Delegates to module.provideThemeProvider, so each call yields a new DarkModeChecker,
        // passed through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideThemeProvider(context));
    }
}
