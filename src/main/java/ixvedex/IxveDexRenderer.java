/*
 * Renders a home-screen dice widget. For each widget id, it draws a rounded background in that
 * widget's stored color onto a base bitmap. It then picks a random face drawable and attaches a
 * click that broadcasts an update for that same id. Finally it pushes the result through
 * AppWidgetManager. Each updateWidget call repeats this sequence.
 */
package ixvedex;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.RemoteViews;

import net.dorbetix.dicing.R;

import dice.game.UserSettings;
import dice.game.WidgetUpdater;

import java.util.Random;

import net.dorbetix.dicing.ui.widget.WidgetProvider;

import kotlin.jvm.internal.Intrinsics;

public final class IxveDexRenderer implements WidgetUpdater {
    private final AppWidgetManager appWidgetManager;
    private final Context context;
    private final Random random;
    private final UserSettings userSettings;

    public IxveDexRenderer(Context context, UserSettings userSettings, AppWidgetManager appWidgetManager, Random random) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(random, "random");
        this.context = context;
        this.userSettings = userSettings;
        this.appWidgetManager = appWidgetManager;
        this.random = random;
    }

    /**
     * Each call decodes a fresh base bitmap, so widgets never share or reuse a drawn canvas.
     */
    private final Bitmap createDiceBitmap(int id) {
        Bitmap bitmap = loadDiceBitmap();
        drawDiceBackground(new Canvas(bitmap), this.userSettings.getWidgetColor(id));
        return bitmap;
    }

    private final Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * The generator is reseeded from the clock plus the widget id, so two widgets updated in the
     * same millisecond still get different seeds. nextInt(6) + 1 yields a value from 1 to 6.
     */
    private final int rollDice(int widgetId) {
        this.random.setSeed(System.currentTimeMillis() + widgetId);
        return getDiceFace(this.random.nextInt(6) + 1);
    }

    private final PendingIntent createClickIntent(int widgetId) {
        // The per-widget data URI makes each widget's Intent distinct for PendingIntent matching.
        // Without it, FLAG_UPDATE_CURRENT would let the last widget's id extra overwrite the
        // others, because every request code is 0.
        Intent intent = new Intent(this.context, WidgetProvider.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}).setData(createDataUri(widgetId));
        Intrinsics.checkNotNullExpressionValue(intent, "setData(...)");
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later.
        PendingIntent pi = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(pi, "getBroadcast(...)");
        return pi;
    }

    private final Uri createDataUri(int widgetId) {
        Uri uri = Uri.parse("dice://widget/id/" + widgetId);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return uri;
    }

    private final void drawDiceBackground(Canvas canvas, int color) {
        Paint paint = createPaint(color);
        Resources resources = this.context.getResources();
        float diceSize = resources.getDimension(R.dimen.widget_size);
        float padding = resources.getDimension(R.dimen.widget_padding);
        float radius = resources.getDimension(R.dimen.widget_corner_radius);
        // The rectangle is inset by padding on all four sides. For example, with a size of 100px
        // and padding of 8px it spans from 8 to 92 on both axes.
        canvas.drawRoundRect(new RectF(padding, padding, diceSize - padding, diceSize - padding), radius, radius, paint);
    }

    /**
     * Any value outside 1 to 5 maps to the six face. rollDice only ever passes 1 to 6.
     */
    private final int getDiceFace(int count) {
        if (count == 1) {
            return R.drawable.dice_one;
        }
        if (count == 2) {
            return R.drawable.dice_two;
        }
        if (count == 3) {
            return R.drawable.dice_three;
        }
        if (count == 4) {
            return R.drawable.dice_four;
        }
        if (count != 5) {
            return R.drawable.dice_six;
        }
        return R.drawable.dice_five;
    }

    private final Bitmap loadDiceBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Canvas requires a mutable bitmap, and a decoded resource is immutable without this
        // option.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.widget_base, options);
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(...)");
        return bitmap;
    }

    @Override
    public void updateWidget(int widgetId) {
        RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_dice);
        // The background image and the face are separate views. Only the background view carries
        // the click handler.
        views.setImageViewBitmap(R.id.widget_image, createDiceBitmap(widgetId));
        views.setImageViewResource(R.id.dice_image, rollDice(widgetId));
        views.setOnClickPendingIntent(R.id.widget_image, createClickIntent(widgetId));
        this.appWidgetManager.updateAppWidget(widgetId, views);
    }
}
