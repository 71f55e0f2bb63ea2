package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dice.game.AnalyticsTracker;

/**
 * Factory method providing the analytics tracker.
 */
public abstract class ProvideAnalyticsTrackerFactory implements Factory {
    /**
     * Provide the analytics tracker instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static AnalyticsTracker provideAnalyticsTracker(AppModule module, Context context) {
        // Delegates to module.provideAnalyticsTracker, so each call yields a new FirebaseEventLogger;
        // the result passes through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker(context));
    }
}
