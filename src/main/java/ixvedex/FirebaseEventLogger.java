/*
 * Sends a named event with no parameters to Firebase Analytics, using the context passed in at
 * construction.
 */
package ixvedex;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dice.game.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseEventLogger implements AnalyticsTracker {
    private final Context context;

    @Override
    public void logEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The FirebaseAnalytics singleton is looked up on every call, and the event carries a null
        // parameter bundle.
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    public FirebaseEventLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
