package app.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.UserSettings;

/**
 * Factory method that provides user settings instances.
 */
public abstract class ProvideUserSettingsFactory implements Factory {
    /**
     * Provides the user settings instance.
     *
     * @param module the module
     * @param sharedPreferences shared preferences source
     */
    public static UserSettings provideUserSettings(
            AppModule module,
            SharedPreferences sharedPreferences
    ) {
        // Delegates to module.provideUserSettings, so each call yields a new SettingsStore over
        // the given preferences, passed through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideUserSettings(sharedPreferences));
    }
}
