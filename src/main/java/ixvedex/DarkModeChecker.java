package ixvedex;

import android.content.Context;
import android.os.Build;

import dice.game.DarkModeProvider;

import q4.m_2;

public final class DarkModeChecker implements DarkModeProvider {
    private final Context context;

    @Override
    public boolean isDarkMode() {
        // Below API 31 this always returns false, whatever the configuration says. From 31 on it
        // reads the current uiMode bits.
        if (Build.VERSION.SDK_INT >= 31 && (this.context.getResources().getConfiguration().uiMode & 48) == 32) {
            return true;
        }
        return false;
    }

    public DarkModeChecker(Context context) {
        m_2.e(context, "context");
        this.context = context;
    }
}
