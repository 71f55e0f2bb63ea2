package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Factory method that provides shared preferences instances.
 */
public abstract class ProvideSharedPreferencesFactory implements Factory {
    /**
     * Provides the default shared preferences instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
        // Delegates to module.provideSharedPreferences; the result passes through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
    }
}
