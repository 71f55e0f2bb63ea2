/*
 * Handles home-screen widget update broadcasts by building a renderer over the default shared
 * preferences and a fresh Random, then asking it to redraw every listed widget id.
 */
package net.dorbetix.dicing.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ixvedex.IxveDexRenderer;
import ixvedex.SettingsStore;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
        SettingsStore settingsStore = new SettingsStore(sharedPreferences);
        // One Random serves every widget in this update, so all of them draw from a single
        // sequence in id order.
        Random diceRandom = new Random();
        IxveDexRenderer ixveDexRenderer = new IxveDexRenderer(context, settingsStore, appWidgetManager, diceRandom);
        // Ids are rendered in the order given; an empty array leaves the loop idle after the
        // objects are built.
        for (int appWidgetId : appWidgetIds) {
            ixveDexRenderer.updateWidget(appWidgetId);
        }
    }
}
