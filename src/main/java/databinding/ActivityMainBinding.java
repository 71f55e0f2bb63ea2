/*
 * Holds the main layout's board and reset button, found by id when the binding is built. inflate
 * asks DataBindingUtil for the activity_main binding without attaching it to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.databinding.ViewOnlyBinding;
import net.dorbetix.dicing.ui.common.BoardView;

/**
 * Binding of activity_main.
 */
public abstract class ActivityMainBinding extends ViewOnlyBinding {
    public final BoardView board;
    public final View resetButton;

    protected ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id the layout lacks, and the field then stays null.
        board = root.findViewById(R.id.board);
        resetButton = root.findViewById(R.id.reset_button);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Null parent and false attach: the caller must place the root view itself, for example
        // through setContentView.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }
}
