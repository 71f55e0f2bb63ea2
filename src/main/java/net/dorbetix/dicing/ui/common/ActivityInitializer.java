package net.dorbetix.dicing.ui.common;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

import androidx.preference.PreferenceManager;

import ixvedex.SettingsStore;

/**
 * Sets up a screen: applies the theme chosen in the settings. The stored theme (0 system, 1
 * light, 2 dark) is the UiModeManager night mode of the same number, which exists from API 31 on.
 */
public final class ActivityInitializer {
    private final Activity activity;

    public ActivityInitializer(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int theme = new SettingsStore(PreferenceManager.getDefaultSharedPreferences(activity)).getTheme();
            ((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE)).setApplicationNightMode(theme);
        }
    }
}
