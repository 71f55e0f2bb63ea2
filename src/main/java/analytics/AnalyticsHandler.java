/*
 * Connects this crash reporting layer to an analytics service once that service becomes available.
 * The constructor subscribes a callback, and until it fires, events and listeners go to
 * placeholder objects. onAnalyticsAvailable registers a receiver under an origin, builds the real
 * event logger and listener, and swaps them into the volatile fields. Listeners that arrived while
 * the placeholder was active are replayed onto the new listener inside the same lock that
 * dispatchListener takes. This lock ensures no listener is lost between the replay and the swap.
 */
package analytics;

import android.os.Bundle;

import h3.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import n2.g_2;

import o2.f_2;

import p2.b_2;
import p2.c_2;

public class AnalyticsHandler {
    private final a_2 analyticsConnector;
    /**
     * Volatile because the callback replaces it on another thread while dispatchEvent reads it
     * without locking.
     */
    private volatile o2.a_2 analyticsEventLogger;
    private volatile b_2 crashlyticsListener;
    /**
     * Holds only listeners received while crashlyticsListener was still the c_2 placeholder, so
     * they can be replayed later.
     */
    private final List<p2.a_2> pendingListeners;

    /**
     * Starts with a c_2 placeholder listener and an f_2 event logger until the callback delivers
     * the real ones.
     */
    public AnalyticsHandler(a_2 analyticsConnector) {
        this(analyticsConnector, new c_2(), new f_2());
    }

    public AnalyticsHandler(a_2 analyticsConnector, b_2 crashlyticsListener,
            o2.a_2 analyticsEventLogger) {
        this.analyticsConnector = analyticsConnector;
        this.crashlyticsListener = crashlyticsListener;
        this.pendingListeners = new ArrayList();
        this.analyticsEventLogger = analyticsEventLogger;
        // Called last so the fields are already set if the callback runs immediately.
        subscribeToAnalytics();
    }

    private void subscribeToAnalytics() {
        analyticsConnector.a(provider -> onAnalyticsAvailable(provider));
    }

    private void onAnalyticsAvailable(h3.b_2 provider) {
        g_2.f().b("AnalyticsConnector now available.");
        i2.a_2 analyticsConnector = (i2.a_2) provider.get();
        o2.e_2 outboundServiceDelegate = new o2.e_2(analyticsConnector);
        m2.e_2 analyticsConnectorReceiver = new m2.e_2();
        // A null handle means neither origin could be registered, so the placeholders stay in
        // place.
        if (registerAnalyticsListener(analyticsConnector, analyticsConnectorReceiver) != null) {
            g_2.f().b("Registered Firebase Analytics listener.");
            o2.d_2 crashlyticsEventListener = new o2.d_2();
            o2.c_2 analyticsEventLogger =
                    new o2.c_2(outboundServiceDelegate, 500, TimeUnit.MILLISECONDS);
            // Holding the lock for both the replay and the swap means that a concurrent
            // dispatchListener call either lands in pendingListeners before the replay or reaches
            // the new listener after it.
            synchronized (this) {
                for (p2.a_2 listener : pendingListeners) {
                    crashlyticsEventListener.a(listener);
                }
                analyticsConnectorReceiver.d(crashlyticsEventListener);
                analyticsConnectorReceiver.e(analyticsEventLogger);
                this.crashlyticsListener = crashlyticsEventListener;
                this.analyticsEventLogger = analyticsEventLogger;
            }
            return;
        }
        g_2.f().k("Could not register Firebase Analytics listener; " + "a listener is already registered.");
    }

    private static i2.a_2.a_3 registerAnalyticsListener(i2.a_2 analyticsConnector, m2.e_2 receiver) {
        // Tries the "clx" origin first and falls back to "crash" only if that returns null, so the
        // result is null only when both attempts fail.
        i2.a_2.a_3 handle = analyticsConnector.a("clx", receiver);
        if (handle == null) {
            g_2.f().b(
                    "Could not register AnalyticsConnectorListener with " + "Crashlytics origin.");
            handle = analyticsConnector.a("crash", receiver);
            if (handle != null) {
                g_2.f().k("A new version of the Google Analytics for Firebase" + " SDK is now available. For improved performance and compatibility with " +
                        "Crashlytics, please update to the latest version.");
            }
        }
        return handle;
    }

    public o2.a_2 getAnalyticsListener() {
        AnalyticsHandler handler = this;

        // The lambda reads the volatile field on every call rather than capturing the current
        // logger, so callers keep a single handle that starts using the real logger after the
        // swap.
        return (String name, Bundle bundle) -> handler.dispatchEvent(name, bundle);
    }

    public b_2 getCrashlyticsListener() {
        AnalyticsHandler handler = this;

        return (p2.a_2 listener) -> handler.dispatchListener(listener);
    }

    private void dispatchEvent(String name, Bundle params) {
        analyticsEventLogger.a(name, params);
    }

    private void dispatchListener(p2.a_2 listener) {
        synchronized (this) {
            // Only while the placeholder is active is the listener queued. It is still forwarded
            // to the placeholder either way.
            if (crashlyticsListener instanceof c_2) {
                pendingListeners.add(listener);
            }
            crashlyticsListener.a(listener);
        }
    }
}
