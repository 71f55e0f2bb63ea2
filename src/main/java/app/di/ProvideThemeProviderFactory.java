package app.di;

import android.content.Context;

import b4.b_2;
import b4.c_2;

import game.ThemeProvider;

/**
 * Factory method that provides the theme provider implementation.
 */
public abstract class ProvideThemeProviderFactory implements c_2 {
    /**
     * Provides the theme provider instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static ThemeProvider provideThemeProvider(AppModule module, Context context) {
        // Delegates to module.provideThemeProvider, so each call yields a new DarkModeChecker,
        // passed through b_2.c.
        return (ThemeProvider) b_2.c(module.provideThemeProvider(context));
    }
}
