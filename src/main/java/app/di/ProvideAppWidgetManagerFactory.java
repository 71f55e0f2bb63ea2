package app.di;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Factory method that provides app widget manager instances.
 */
public abstract class ProvideAppWidgetManagerFactory implements Factory {
    /**
     * Provides the app widget manager instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static AppWidgetManager provideAppWidgetManager(AppModule module, Context context) {
        // Delegates to module.provideAppWidgetManager; the result passes through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideAppWidgetManager(context));
    }
}
