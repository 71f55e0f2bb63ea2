/*
 * Backs widget configuration: createWidget saves the chosen colour for a widget id, redraws that
 * widget, logs an analytics event and then publishes a RollResult carrying the id through
 * LiveData.
 */
package net.dorbetix.dicing.ui.widget;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dice.game.AnalyticsTracker;
import dice.game.UserSettings;
import dice.game.WidgetUpdater;

import kotlin.jvm.internal.Intrinsics;

import p5.RollResult;

public final class WidgetViewModel extends ViewModel {
    private final UserSettings userSettings;
    private final WidgetUpdater widgetUpdater;
    private final AnalyticsTracker analyticsTracker;
    private final MutableLiveData<RollResult> _state;
    /**
     * The same object as _state, exposed as read-only LiveData so observers cannot set values.
     */
    private final LiveData<RollResult> state;

    public final LiveData<RollResult> getState() {
        return this.state;
    }

    public WidgetViewModel(UserSettings userSettings, WidgetUpdater widgetUpdater, AnalyticsTracker analyticsTracker) {
        super();
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(widgetUpdater, "widgetUpdater");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        this.userSettings = userSettings;
        this.widgetUpdater = widgetUpdater;
        this.analyticsTracker = analyticsTracker;
        this._state = new MutableLiveData<>();
        this.state = this._state;
    }

    public final void createWidget(int color, int appWidgetId) {
        // The colour is stored before updateWidget so the redraw that follows can use it.
        this.userSettings.setWidgetColor(appWidgetId, color);
        this.widgetUpdater.updateWidget(appWidgetId);
        this.analyticsTracker.logEvent("widget_create");
        // setValue must be called on the main thread; active observers are notified last, after
        // the widget has been updated and the event logged.
        this._state.setValue(new RollResult(appWidgetId));
    }
}
