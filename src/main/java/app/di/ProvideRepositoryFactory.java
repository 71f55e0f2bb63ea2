package app.di;

import android.content.Context;

import b4.b_2;
import b4.c_2;

import dice.game.AnalyticsTracker;

/**
 * Factory method providing the analytics tracker.
 */
public abstract class ProvideRepositoryFactory implements c_2 {
    /**
     * Provide the analytics tracker instance.
     *
     * @param module the module
     * @param context Android context
     */
    public static AnalyticsTracker provideRepository(AppModule module, Context context) {
        // Delegates to module.provideRepository, so each call yields a new FirebaseEventLogger;
        // the result passes through b_2.c before the cast.
        return (AnalyticsTracker) b_2.c(module.provideRepository(context));
    }
}
