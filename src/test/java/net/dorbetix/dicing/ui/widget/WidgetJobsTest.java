package net.dorbetix.dicing.ui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dorbetix.dicing.AnalyticsBackend;
import net.dorbetix.dicing.R;
import net.dorbetix.dicing.ui.common.DiceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Widget setup, widget updates and the widget colour and click rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetJobsTest {
    private static final List<Integer> FACES = Arrays.asList(R.drawable.dice_one, R.drawable.dice_two,
            R.drawable.dice_three, R.drawable.dice_four, R.drawable.dice_five, R.drawable.dice_six);
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** The host adds a widget of this app: it gets an id and a first update. */
    private int addWidget() {
        return shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_dice);
    }

    private ImageView view(int widgetId, int viewId) {
        return shadowOf(manager).getViewFor(widgetId).findViewById(viewId);
    }

    private Bitmap background(int widgetId) {
        return ((BitmapDrawable) view(widgetId, R.id.widget_image).getDrawable()).getBitmap();
    }

    /** The colour inside the widget's rounded background. */
    private int colour(int widgetId) {
        Bitmap bitmap = background(widgetId);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private PendingIntent click(int widgetId) {
        int tag = Resources.getSystem().getIdentifier("pending_intent_tag", "id", "android");
        return (PendingIntent) view(widgetId, R.id.widget_image).getTag(tag);
    }

    @Test
    public void choosingADieColoursTheWidgetAndFinishesOk() {
        int id = addWidget();
        Intent start = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class, start).setup().windowFocusChanged(true).get();
        Set<Integer> colours = new HashSet<>();
        for (int i = 1; i <= 9; i++) {
            int viewId = app.getResources().getIdentifier("dice_" + i, "id", app.getPackageName());
            colours.add(((DiceView) activity.findViewById(viewId)).getColor());
        }
        assertEquals(9, colours.size());

        DiceView chosen = activity.findViewById(R.id.dice_5);
        chosen.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(chosen.getColor(), prefs.getInt("widget_color_" + id, 0));
        assertEquals(chosen.getColor(), colour(id));
        assertEquals(Arrays.asList("widget_create"), AnalyticsBackend.events);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void setupWithoutWidgetIdIsCancelled() {
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(AnalyticsBackend.events.isEmpty());
    }

    @Test
    public void updateRendersEachWidgetWithItsColourFaceAndClick() {
        int coloured = addWidget();
        int plain = addWidget();
        int red = 0xFFF44336;
        prefs.edit().putInt("widget_color_" + coloured, red).commit();

        new WidgetProvider().onUpdate(app, manager, new int[]{coloured, plain});

        assertEquals(red, colour(coloured));
        assertEquals(-2080517, colour(plain));
        for (int id : new int[]{coloured, plain}) {
            assertTrue(FACES.contains(shadowOf(view(id, R.id.dice_image).getDrawable()).getCreatedFromResId()));
            PendingIntent click = click(id);
            assertTrue(shadowOf(click).isBroadcast());
            Intent sent = shadowOf(click).getSavedIntent();
            assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, sent.getAction());
            assertEquals(WidgetProvider.class.getName(), sent.getComponent().getClassName());
            assertArrayEquals(new int[]{id}, sent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
            assertEquals(Uri.parse("dice://widget/id/" + id), sent.getData());
        }
    }

    @Test
    public void clickingOneWidgetUpdatesThatWidgetAlone() {
        int first = addWidget();
        int second = addWidget();
        // One PendingIntent for both would let the later widget's extras replace the earlier's.
        assertNotEquals(click(first), click(second));
        Bitmap firstBefore = background(first);
        Bitmap secondBefore = background(second);

        view(first, R.id.widget_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(firstBefore, background(first));
        assertSame(secondBefore, background(second));
    }
}
