package app.di;

import android.content.SharedPreferences;

import b4.b_2;
import b4.c_2;

import dice.game.UserSettings;

/**
 * Factory method that provides user settings instances.
 */
public abstract class ProvideUserSettingsFactory implements c_2 {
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
        // the given preferences, passed through b_2.c.
        return (UserSettings) b_2.c(module.provideUserSettings(sharedPreferences));
    }
}
