/*
 * Decides at splash time whether to route to the tutorial or the main screen by checking a stored
 * first-launch timestamp, then signals the choice through one of two one-shot events exposed
 * read-only to the view.
 */
package net.dorbetix.dicing.ui.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import dice.game.AnalyticsTracker;
import dice.game.UserSettings;
import net.dorbetix.dicing.ui.common.SingleLiveEvent;

public class SplashViewModel extends ViewModel {

    private final UserSettings settings;
    private final AnalyticsTracker analytics;

    private final SingleLiveEvent<Void> tutorialEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> mainEvent = new SingleLiveEvent<>();

    SplashViewModel(UserSettings settings, AnalyticsTracker analytics) {
        this.settings = settings;
        this.analytics = analytics;
    }

    // On the first launch the launch time is stored and the tutorial is shown.
    public void checkFirstLaunch() {
        SingleLiveEvent<Void> which;
        // A stored time of zero or below counts as a first launch; once the current millis are
        // saved, later calls take the main branch.
        if (settings.getFirstLaunchTime() > 0) {
            which = mainEvent;
        } else {
            settings.setFirstLaunchTime(System.currentTimeMillis());
            analytics.logEvent("tutorial_begin");
            which = tutorialEvent;
        }
        // Each call fires exactly one of the two events.
        which.call();
    }

    public LiveData<Void> getTutorialEvent() {
        return tutorialEvent;
    }

    public LiveData<Void> getMainEvent() {
        return mainEvent;
    }
}
