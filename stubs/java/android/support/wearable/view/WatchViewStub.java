/*
 * Stand-in for the Wear support library's WatchViewStub (com.google.android.support:wearable is
 * not served). Written from its callers: it inflates the layout named by its rectLayout attribute
 * into itself once it is attached to a window, then tells the listener.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {
    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private int layoutId;
    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("rectLayout".equals(attrs.getAttributeName(i))) {
                layoutId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() == 0 && layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this);
            if (listener != null) {
                listener.onLayoutInflated(this);
            }
        }
    }
}
