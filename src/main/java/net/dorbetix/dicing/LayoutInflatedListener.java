package net.dorbetix.dicing;

import android.support.wearable.view.WatchViewStub;

/**
 * Sets the screen up once the watch layout is inflated.
 */
final class LayoutInflatedListener implements WatchViewStub.OnLayoutInflatedListener {
    private final WearActivity activity;

    LayoutInflatedListener(WearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        activity.setup();
    }
}
