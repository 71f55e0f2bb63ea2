/*
 * Resolves an Android color resource id to its color int for the given context.
 */
package ixvedex;

import android.content.Context;

import androidx.core.content.ContextCompat;

import dice.game.ColorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ColorResolver implements ColorProvider {
    private final Context context;

    public ColorResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public int colorAt(int id) {
        // ContextCompat.getColor throws Resources.NotFoundException when the id is not a color
        // resource.
        return ContextCompat.getColor(this.context, id);
    }
}
