package ixvedex;

import android.content.Context;
import android.os.Build;

import dice.game.ThemeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DarkModeChecker implements ThemeProvider {
    private final Context context;

    @Override
    public boolean isDarkTheme() {
        // Below API 31 this always returns false, whatever the configuration says. From 31 on it
        // reads the current uiMode bits.
        if (Build.VERSION.SDK_INT >= 31 && (this.context.getResources().getConfiguration().uiMode & 48) == 32) {
            return true;
        }
        return false;
    }

    public DarkModeChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
