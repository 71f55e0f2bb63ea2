/*
 * A CardView that inflates a fixed layout into itself, keeps its icon, title and subtitle
 * children, and fills all three in one setContent call.
 */
package net.dorbetix.utils.moreapps.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ReferralView extends CardView {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;

    public ReferralView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root adds the views as children, which the findViewById lookups
        // below then search.
        View.inflate(context, ReferralLayoutIds.layoutId, this);
        iconView = (ImageView) findViewById(ReferralViewIds.iconViewId);
        titleView = (TextView) findViewById(ReferralViewIds.titleViewId);
        subtitleView = (TextView) findViewById(ReferralViewIds.subtitleViewId);
    }

    public void setContent(String title, Bitmap icon, String subtitle) {
        titleView.setText(title);
        iconView.setImageBitmap(icon);
        subtitleView.setText(subtitle);
    }
}
