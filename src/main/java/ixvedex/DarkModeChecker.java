/*
 * Reports whether the UI should use the dark theme by reading the night bits of the current
 * configuration's uiMode.
 */
package ixvedex;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import dice.game.ThemeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DarkModeChecker implements ThemeProvider {
    private final Context context;

    @Override
    public boolean isDarkTheme() {
        // Below API 31 this always returns false, even when the system is in night mode. Both
        // conditions must hold for a true result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        return false;
    }

    public DarkModeChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
