/*
 * Builds the splash view model from the user settings and analytics tracker given at construction.
 * create ignores the requested class and always returns a new SplashViewModel through an unchecked
 * cast.
 */
package net.dorbetix.dicing.ui.splash;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dice.game.AnalyticsTracker;
import dice.game.UserSettings;

public final class SplashViewModelFactory implements ViewModelProvider.Factory {
    private final UserSettings settings;
    private final AnalyticsTracker analytics;

    public SplashViewModelFactory(UserSettings settings, AnalyticsTracker analytics) {
        this.settings = settings;
        this.analytics = analytics;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SplashViewModel(settings, analytics);
    }
}
