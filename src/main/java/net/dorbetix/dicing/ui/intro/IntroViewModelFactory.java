/*
 * Builds the intro view model around the analytics tracker given at construction; create ignores
 * the requested class and always returns a new IntroViewModel through an unchecked cast.
 */
package net.dorbetix.dicing.ui.intro;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dice.game.AnalyticsTracker;

public final class IntroViewModelFactory implements ViewModelProvider.Factory {
    private final AnalyticsTracker analytics;

    public IntroViewModelFactory(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new IntroViewModel(analytics);
    }
}
