/*
 * Stores user settings in SharedPreferences: dice count, shake and sound toggles, theme,
 * first-launch time and a color per widget. Every setter writes through apply(), which commits
 * asynchronously. The dice count is stored as a string and clamped to the range 1 to 6 on write.
 */
package ixvedex;

import android.content.SharedPreferences;

import dice.game.UserSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

public final class SettingsStore implements UserSettings {
    public static final SettingsStore.Companion companion = new SettingsStore.Companion(null);
    private final SharedPreferences preferences;

    @Override
    public void addDiceCount(int diceCount) {
        // This is a read-modify-write that is not atomic. The sum is clamped by setDiceCount, so 5
        // plus 3 is stored as 6, and 2 plus -10 is stored as 1.
        setDiceCount(getDiceCount() + diceCount);
    }

    @Override
    public int getDiceCount() {
        String countPreference = this.preferences.getString("pref_key_count", "2");
        // The count is kept as a string, so a stored non-numeric value makes parseInt throw
        // NumberFormatException. A missing key gives 2.
        return countPreference == null ? 2 : Integer.parseInt(countPreference);
    }

    @Override
    public boolean isShakeEnabled() {
        return this.preferences.getBoolean("pref_key_shake", false);
    }

    @Override
    public boolean isSoundEnabled() {
        return this.preferences.getBoolean("pref_key_sound", false);
    }

    @Override
    public void setDiceCount(int diceCount) {
        // Clamping happens here, so every write path, including addDiceCount, keeps the stored
        // count between 1 and 6.
        int count = RangesKt.coerceIn(diceCount, 1, 6);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("pref_key_count", String.valueOf(count));
        editor.apply();
    }

    @Override
    public void setShakeEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("pref_key_shake", enabled);
        editor.apply();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("pref_key_sound", enabled);
        editor.apply();
    }

    @Override
    public void setTheme(int theme) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt("pref_key_theme", theme);
        editor.apply();
    }

    @Override
    public int getTheme() {
        return this.preferences.getInt("pref_key_theme", 0);
    }

    @Override
    public int getWidgetColor(int widgetId) {
        // Each widget has its own key built from its id. A widget with no saved color gets the
        // fixed default.
        return this.preferences.getInt("widget_color_" + widgetId, -2080517);
    }

    @Override
    public void setWidgetColor(int widgetId, int color) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt("widget_color_" + widgetId, color);
        editor.apply();
    }

    @Override
    public long getFirstLaunchTime() {
        // The same key the rate prompt counts its delay from.
        return this.preferences.getLong("pref_key_firstlaunch", 0L);
    }

    @Override
    public void setFirstLaunchTime(long time) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong("pref_key_firstlaunch", time);
        editor.apply();
    }

    public SettingsStore(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    /**
     * Carries no state or members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }
}
