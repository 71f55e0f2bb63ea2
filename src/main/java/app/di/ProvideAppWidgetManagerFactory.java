package app.di;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import b4.b_2;
import b4.c_2;

/**
 * Factory method that provides app widget manager instances.
 */
public abstract class ProvideAppWidgetManagerFactory implements c_2 {
    /**
     * Provides the app widget manager instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static AppWidgetManager provideAppWidgetManager(AppModule module, Context context) {
        // Delegates to module.provideAppWidgetManager; the result passes through b_2.c before
        // being cast to AppWidgetManager.
        return (AppWidgetManager) b_2.c(module.provideAppWidgetManager(context));
    }
}
