package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import b4.b_2;
import b4.c_2;

import moreapps.MoreAppsRepository;

/**
 * Factory method that provides the more-apps repository.
 */
public abstract class ProvideMoreAppsRepositoryFactory implements c_2 {
    /**
     * Provides the more-apps repository instance.
     *
     * @param module the module
     * @param context context used for caching
     * @param sharedPreferences shared preferences source
     */
    public static MoreAppsRepository provideMoreAppsRepository(
            AppModule module,
            Context context,
            SharedPreferences sharedPreferences
    ) {
        // Forwards context, then sharedPreferences. Each call builds a new MoreAppsRepository with
        // its own config, which passes through b_2.c before the cast.
        return (MoreAppsRepository) b_2.c(module.provideMoreAppsRepository(
                context,
                sharedPreferences
        ));
    }
}
