/*
 * Tests MoreAppsView on its own, built directly on the application context. Each check reads which
 * of five views is visible: three referral cards, an empty placeholder and a partial placeholder.
 * A null list shows the empty placeholder, and a list of fewer than three apps shows the partial
 * one. Three or more apps show the first three cards, and the click listener receives the AppInfo
 * of the card that was tapped.
 */
package net.dorbetix.dicing.ui.settings;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dorbetix.dicing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r5.AppInfo;
import u5.Referral;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsViewTest {
    /**
     * The view is built with null attributes and gets no list before the first check, so at start
     * it shows what null shows.
     */
    private final MoreAppsView view = new MoreAppsView(RuntimeEnvironment.getApplication(), null);

    @Test
    public void nullShowsTheEmptyPlaceholderAndFewerThanThreeThePartialOne() {
        assertEquals(asList(R.id.referrals_empty), visible());
        view.setApps(Collections.emptyList());
        // An empty list shows the partial placeholder, not the empty one, so it is handled
        // differently from null.
        assertEquals(asList(R.id.referrals_partial), visible());
        view.setApps(apps("a", "b"));
        assertEquals(asList(R.id.referrals_partial), visible());
        view.setApps(null);
        assertEquals(asList(R.id.referrals_empty), visible());
    }

    @Test
    public void threeOrMoreShowTheFirstThreeCardsWhichHideAgainForAShorterList() {
        List<AppInfo> apps = apps("a", "b", "c", "d");
        List<AppInfo> clicked = new ArrayList<>();
        view.setOnAppClickListener(clicked::add);
        view.setApps(apps);
        assertEquals(asList(R.id.referral_first, R.id.referral_second, R.id.referral_third), visible());
        TextView third = view.findViewById(R.id.referral_third).findViewById(R.id.referral_title);
        assertEquals("c", third.getText().toString());
        view.findViewById(R.id.referral_third).performClick();
        // The listener receives the AppInfo at the card's index, so the third card hands over
        // apps.get(2). The fourth app gets no card.
        assertEquals(asList(apps.get(2)), clicked);

        view.setApps(apps("a"));
        // Going from four apps to one hides the three cards again and shows only the partial
        // placeholder.
        assertEquals(asList(R.id.referrals_partial), visible());
    }

    private List<Integer> visible() {
        List<Integer> shown = new ArrayList<>();
        for (int id : new int[] {R.id.referral_first, R.id.referral_second, R.id.referral_third,
                R.id.referrals_empty, R.id.referrals_partial}) {
            if (view.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(id);
            }
        }
        return shown;
    }

    private static List<AppInfo> apps(String... titles) {
        List<AppInfo> apps = new ArrayList<>();
        for (String title : titles) {
            // Each test app is built from a package name ending in its title, the title itself,
            // null and false.
            apps.add(new AppInfo(new Referral("com.example." + title, title, null), false));
        }
        return apps;
    }
}
