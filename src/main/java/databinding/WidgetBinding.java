/*
 * Holds the nine dice views of the widget layout, each found by its own id in the constructor.
 * inflate asks DataBindingUtil for the binding without attaching it to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.databinding.ViewOnlyBinding;
import net.dorbetix.dicing.ui.common.DiceView;

/**
 * Binding of activity_widget: nine dice, one per colour.
 */
public abstract class WidgetBinding extends ViewOnlyBinding {
    /**
     * dice1 through dice9 match ids dice_1 through dice_9 one to one, in that order.
     */
    public final DiceView dice1;
    public final DiceView dice2;
    public final DiceView dice3;
    public final DiceView dice4;
    public final DiceView dice5;
    public final DiceView dice6;
    public final DiceView dice7;
    public final DiceView dice8;
    public final DiceView dice9;

    /**
     * Looks up every die once; any id missing from the layout leaves its field null.
     */
    protected WidgetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        dice1 = root.findViewById(R.id.dice_1);
        dice2 = root.findViewById(R.id.dice_2);
        dice3 = root.findViewById(R.id.dice_3);
        dice4 = root.findViewById(R.id.dice_4);
        dice5 = root.findViewById(R.id.dice_5);
        dice6 = root.findViewById(R.id.dice_6);
        dice7 = root.findViewById(R.id.dice_7);
        dice8 = root.findViewById(R.id.dice_8);
        dice9 = root.findViewById(R.id.dice_9);
    }

    public static WidgetBinding inflate(LayoutInflater inflater) {
        // Null parent and false attach: the caller adds the root view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_widget, null, false);
    }
}
