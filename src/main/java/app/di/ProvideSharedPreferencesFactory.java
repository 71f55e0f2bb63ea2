package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import b4.b_2;
import b4.c_2;

/**
 * Factory method that provides shared preferences instances.
 */
public abstract class ProvideSharedPreferencesFactory implements c_2 {
    /**
     * Provides the default shared preferences instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
        // Delegates to module.provideSharedPreferences; the result passes through b_2.c before
        // being cast to SharedPreferences.
        return (SharedPreferences) b_2.c(module.provideSharedPreferences(context));
    }
}
