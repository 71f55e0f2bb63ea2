package app.di;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import dice.game.AnalyticsTracker;
import dice.game.ColorProvider;
import dice.game.ComboDiceColorSource;
import dice.game.DefaultDiceController;
import dice.game.DiceColorSource;
import dice.game.DiceController;
import dice.game.PackageChecker;
import dice.game.ThemeProvider;
import dice.game.UserSettings;
import dice.game.WidgetUpdater;

import ixvedex.ColorResolver;
import ixvedex.DarkModeChecker;
import ixvedex.IxveDexRenderer;
import ixvedex.FirebaseEventLogger;
import ixvedex.PackageInstalledChecker;
import ixvedex.SettingsStore;

import java.util.Random;

import moreapps.MoreAppsConfig;
import moreapps.MoreAppsRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Module that provides application level dependencies.
 */
public final class AppModule {
    /**
     * Provides the analytics tracker implementation.
     *
     * @param context Android context
     */
    public final AnalyticsTracker provideAnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new FirebaseEventLogger is built on every call; nothing in this module caches it.
        return new FirebaseEventLogger(context);
    }

    /**
     * Provides the widget manager.
     *
     * @param context Android context
     */
    public final AppWidgetManager provideAppWidgetManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the widget manager for this context instead of constructing a new object.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(appWidgetManager, "getInstance(...)");
        return appWidgetManager;
    }

    /**
     * Provides the dice roller implementation.
     *
     * @param userSettings  the user settings
     * @param random        random number generator
     * @param colorResolver dice color resolver
     * @param themeProvider theme provider
     */
    public final DiceController provideDiceRoller(
            UserSettings userSettings,
            Random random,
            DiceColorSource colorResolver,
            ThemeProvider themeProvider
    ) {
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(random, "random");
        Intrinsics.checkNotNullParameter(colorResolver, "colorResolver");
        Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
        // Arguments follow the order settings, random, colors, theme. The Random argument can be
        // the same one given to the color and widget providers.
        return new DefaultDiceController(userSettings, random, colorResolver, themeProvider);
    }

    /**
     * Provides the color provider implementation.
     *
     * @param context Android context
     */
    public final ColorProvider provideColorProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds a new ColorResolver on every call.
        return new ColorResolver(context);
    }

    /**
     * Provides the color resolver used to generate dice colors.
     *
     * @param colorProvider high level color provider
     * @param random        random number generator
     */
    public final DiceColorSource provideColorResolver(
            ColorProvider colorProvider,
            Random random
    ) {
        Intrinsics.checkNotNullParameter(colorProvider, "colorProvider");
        Intrinsics.checkNotNullParameter(random, "random");
        // Built from the ColorProvider and the Random that this module also provides.
        return new ComboDiceColorSource(colorProvider, random);
    }

    /**
     * Provides the package install checker implementation.
     *
     * @param context Android context
     */
    public final PackageChecker providePackageChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PackageInstalledChecker(context);
    }

    /**
     * Provides the shared random number source.
     */
    public final Random provideRandom() {
        // The result is exposed only as java.util.Random, and a fresh generator is made on each
        // call.
        return new Random();
    }

    /**
     * Provides the more-apps repository instance.
     *
     * @param context           context used for caching
     * @param sharedPreferences shared preferences source
     */
    public final MoreAppsRepository provideMoreAppsRepository(
            Context context,
            SharedPreferences sharedPreferences
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // Files go under the app cache directory. The config holds two fixed remote locations plus
        // this app's package name.
        return new MoreAppsRepository(
                sharedPreferences,
                context.getCacheDir(),
                new MoreAppsConfig(
                        "https://www.appmaker.example/apps/dicing/moreapps.json",
                        "https://www.appmaker.example/apps/dicing/moreapps.png",
                        context.getPackageName()
                )
        );
    }

    /**
     * Provides the default shared preferences instance.
     *
     * @param context Android context
     */
    public final SharedPreferences provideSharedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
        return sharedPreferences;
    }

    /**
     * Provides the theme provider implementation.
     *
     * @param context Android context
     */
    public final ThemeProvider provideThemeProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new DarkModeChecker(context);
    }

    /**
     * Provides the user settings implementation.
     *
     * @param sharedPreferences shared preferences source
     */
    public final UserSettings provideUserSettings(
            SharedPreferences sharedPreferences
    ) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // The settings are backed by the shared preferences instance passed in here.
        return new SettingsStore(sharedPreferences);
    }

    /**
     * Provides the widget updater implementation.
     *
     * @param context          Android context
     * @param userSettings     the user settings
     * @param appWidgetManager the widget manager
     * @param random           random number generator
     */
    public final WidgetUpdater provideWidgetUpdater(
            Context context,
            UserSettings userSettings,
            AppWidgetManager appWidgetManager,
            Random random
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(random, "random");
        // Parameter order is context, settings, manager, random, matching the IxveDexRenderer
        // constructor.
        return new IxveDexRenderer(context, userSettings, appWidgetManager, random);
    }
}
