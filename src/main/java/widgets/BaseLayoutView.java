package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card that inflates its own layout.
 */
public abstract class BaseLayoutView extends CardView {
    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
