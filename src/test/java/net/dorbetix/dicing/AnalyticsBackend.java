package net.dorbetix.dicing;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test side: stands where Firebase's measurement service would receive the app's events, so that
 * a test can read what the app logged. Registered in robolectric.properties.
 */
@Implements(FirebaseAnalytics.class)
public class AnalyticsBackend {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }

    @Resetter
    public static void reset() {
        events.clear();
    }
}
