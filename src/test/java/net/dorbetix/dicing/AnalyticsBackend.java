package net.dorbetix.dicing;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * Test side: stands where Firebase's measurement service would receive the app's events, so that
 * a test can read what the app logged. Registered, and emptied before each test, by its Provider
 * (META-INF/services).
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

    public static final class Provider implements ShadowProvider {
        @Override
        public void reset(ClassTracker classTracker) {
            AnalyticsBackend.reset();
        }

        @Override
        public String[] getProvidedPackageNames() {
            return new String[] {"com.google.firebase.analytics"};
        }

        @Override
        public Collection<Map.Entry<String, String>> getShadows() {
            return Collections.singletonList(new AbstractMap.SimpleEntry<>(
                    FirebaseAnalytics.class.getName(), AnalyticsBackend.class.getName()));
        }
    }
}
