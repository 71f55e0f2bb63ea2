/*
 * Custom FrameLayout that shows three referral cards from a list of AppInfo, or one of two
 * placeholders. The constructor inflates the layout, wires each card's click to a list index from
 * 0 to 2, and tints the card backgrounds. It then calls setApps(null), so the view starts on the
 * no-referrals placeholder. setApps stores the list and decides what is visible. A card click
 * looks up the stored entry at its index and hands it to the listener set by
 * setOnAppClickListener. The listener is optional, and a click while none is set is ignored.
 */
package net.dorbetix.dicing.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.dorbetix.dicing.R;

import net.dorbetix.utils.moreapps.ui.ReferralStringIds;
import net.dorbetix.utils.moreapps.ui.ReferralView;
import net.dorbetix.utils.moreapps.ui.ReferralViewIds;

import r5.AppClickListener;
import r5.AppInfo;

public final class MoreAppsView extends FrameLayout {
    private final ReferralView firstReferralView;
    private final ReferralView secondReferralView;
    private final ReferralView thirdReferralView;
    private final View noReferralsPlaceholder;
    private final View partialReferralsPlaceholder;

    /**
     * Null until setApps receives a list; openReferral reads entries from it by card index.
     */
    private  List referrals;
    private  AppClickListener   appClickListener;

    /**
     * The three handlers differ only in the index they pass: the first, second and third cards map
     * to list positions 0, 1 and 2.
     */
    private static final void onFirstReferralClick(MoreAppsView moreAppsView, View clicked) {
        moreAppsView.openReferral(0);
    }

    private static final void onSecondReferralClick(MoreAppsView moreAppsView, View clicked) {
        moreAppsView.openReferral(1);
    }

    private static final void onThirdReferralClick(MoreAppsView moreAppsView, View clicked) {
        moreAppsView.openReferral(2);
    }

    /**
     * Throws when no list has been set. Cards become visible only when the list has at least three
     * entries, so a click on a visible card finds its index in range.
     */
    private final void openReferral(int idx) {
        List currentReferrals = this.referrals;
        if (currentReferrals == null) {
            throw new IllegalStateException("Referrals data is not initialized. Please, call setReferrals");
        }
        AppClickListener listener = this.appClickListener;
        if (listener != null) {
            listener.onAppClick((AppInfo) currentReferrals.get(idx));
        }
    }

    /**
     * Picks the action label from the installed state, then fills the card with the referral's
     * title and icon and makes it visible, undoing the GONE set by setApps.
     */
    private final void bindReferral(ReferralView referralView, AppInfo info) {
        String actionText;
        if (info.isInstalled()) {
            actionText = getResources().getString(ReferralStringIds.installedActionText);
        } else {
            actionText = getResources().getString(ReferralStringIds.notInstalledActionText);
        }
        referralView.setContent(info.getReferral().getTitle(), info.getReferral().getIcon(), actionText);
        referralView.setVisibility(View.VISIBLE);
    }

    public final void setOnAppClickListener(AppClickListener listener) {
        this.appClickListener = listener;
    }

    public MoreAppsView(Context context, AttributeSet  attrs) {
        super(context, attrs);
        // The card and placeholder views can only be found after inflation has added the layout as
        // this view's children.
        View.inflate(getContext(), R.layout.more_apps, this);
        this.firstReferralView = findViewById(ReferralViewIds.firstReferralViewId);
        this.firstReferralView.setOnClickListener(view -> onFirstReferralClick(this, view));
        this.firstReferralView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background));
        this.secondReferralView = findViewById(ReferralViewIds.secondReferralViewId);
        this.secondReferralView.setOnClickListener(view -> onSecondReferralClick(this,view));
        this.secondReferralView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background));
        this.thirdReferralView = findViewById(ReferralViewIds.thirdReferralViewId);
        this.thirdReferralView.setOnClickListener(view -> onThirdReferralClick(this, view));
        this.thirdReferralView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background));
        this.noReferralsPlaceholder = findViewById(ReferralViewIds.noReferralsViewId);
        this.partialReferralsPlaceholder = findViewById(ReferralViewIds.partialReferralsViewId);
        setApps((List<AppInfo>) null);
    }

    public final void setApps(List<AppInfo> appsList) {
        this.referrals = appsList;
        // Everything is hidden first so that only one branch below decides what shows.
        this.noReferralsPlaceholder.setVisibility(View.GONE);
        this.partialReferralsPlaceholder.setVisibility(View.GONE);
        this.firstReferralView.setVisibility(View.GONE);
        this.secondReferralView.setVisibility(View.GONE);
        this.thirdReferralView.setVisibility(View.GONE);
        // Three or more entries show the first three cards and ignore the rest. A list of 0 to 2
        // entries, empty included, shows only the partial placeholder, and null shows the
        // no-referrals placeholder. Example: five apps show entries 0, 1 and 2; two apps show no
        // cards at all.
        if (appsList != null && !(appsList.size() < 3)) {
            bindReferral(this.firstReferralView, appsList.get(0));
            bindReferral(this.secondReferralView, appsList.get(1));
            bindReferral(this.thirdReferralView, appsList.get(2));
        } else if (appsList != null) {
            this.partialReferralsPlaceholder.setVisibility(View.VISIBLE);
        } else {
            this.noReferralsPlaceholder.setVisibility(View.VISIBLE);
        }
    }
}
