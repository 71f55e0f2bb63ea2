package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import moreapps.MoreAppsRepository;

/**
 * Factory method that provides the more-apps repository.
 */
public abstract class ProvideMoreAppsRepositoryFactory implements Factory {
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
        // its own config, which passes through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideMoreAppsRepository(
                context,
                sharedPreferences
        ));
    }
}
