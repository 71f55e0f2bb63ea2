package net.dorbetix.dicing.ui.intro;

import android.app.Activity;

/**
 * Works out where the intro logo goes: centred vertically on the screen.
 */
final class LogoPositioner {
    private final Activity activity;

    LogoPositioner(Activity activity) {
        this.activity = activity;
    }

    float calculateLogoY(int logoSize) {
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        return (screenHeight - logoSize) / 2f;
    }
}
