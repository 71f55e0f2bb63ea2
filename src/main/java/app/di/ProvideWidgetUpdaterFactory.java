package app.di;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.UserSettings;
import dice.game.WidgetUpdater;

import java.util.Random;

/**
 * Factory method that provides widget updater instances.
 */
public abstract class ProvideWidgetUpdaterFactory implements Factory {
    /**
     * Provides the widget updater instance.
     *
     * @param module the module
     * @param context Android context
     * @param userSettings the user settings
     * @param appWidgetManager the widget manager
     * @param random random number generator
     */
    public static WidgetUpdater provideWidgetUpdater(
            AppModule module,
            Context context,
            UserSettings userSettings,
            AppWidgetManager appWidgetManager,
            Random random
    ) {
        // Forwards context, settings, manager and random in the module's order. Each call builds a
        // new IxveDexRenderer, which passes through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideWidgetUpdater(
                context,
                userSettings,
                appWidgetManager,
                random
        ));
    }
}
