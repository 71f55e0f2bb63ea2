package ixvedex;

import android.content.Context;

import androidx.core.content.ContextCompat;

import dice.game.ColorProvider;

import q4.m_2;

public final class ColorResolver implements ColorProvider {
    private final Context context;

    public ColorResolver(Context context) {
        m_2.e(context, "context");
        this.context = context;
    }

    @Override
    public int colorAt(int id) {
        // Resolved against this context on every call, so the result follows its current
        // configuration. Nothing is cached.
        return ContextCompat.getColor(this.context, id);
    }
}
