package net.dorbetix.dicing.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import net.dorbetix.dicing.AnalyticsBackend;
import net.dorbetix.dicing.R;
import net.dorbetix.dicing.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class IntroJobsTest {
    private static void idle(long millis) {
        // in frame-sized steps: a paused choreographer draws a frame only when an idle ends
        for (long step = 0; step < millis; step += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void introPlaysThenATapCompletesTheTutorial() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().windowFocusChanged(true).get();
        // frames follow the clock, as on a device: unpaused, Robolectric runs an animation to its end at once
        ShadowChoreographer.setPaused(true);
        View container = intro.findViewById(R.id.container);
        View pulse = intro.findViewById(R.id.pulse);
        // the logo starts in the middle of the screen, below where it rises to; the screen stays put
        float middle = (intro.getResources().getDisplayMetrics().heightPixels
                - intro.getResources().getDimensionPixelSize(R.dimen.intro_logo_size)) / 2f;
        assertEquals(middle, intro.findViewById(R.id.logo).getY(), 0f);
        assertEquals(0f, container.getY(), 0f);

        // 800 ms delay + 3000 ms of animation: a tap shortly before the end does nothing
        idle(3650);
        container.performClick();
        assertTrue(AnalyticsBackend.events.isEmpty());
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(intro.isFinishing());
        assertEquals(0f, pulse.getAlpha(), 0f);

        idle(500);
        assertTrue(pulse.getAlpha() > 0f);
        container.performClick();
        assertEquals(Arrays.asList("tutorial_complete"), AnalyticsBackend.events);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
