/*
 * Holds the tv layout's board view, found by id when the binding is built; inflate returns it
 * unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.databinding.ViewOnlyBinding;
import net.dorbetix.dicing.ui.common.BoardView;

/**
 * Binding of activity_tv.
 */
public abstract class TvBinding extends ViewOnlyBinding {
    public final BoardView boardView;

    protected TvBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        boardView = root.findViewById(R.id.board_view);
    }

    public static TvBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_tv, null, false);
    }
}
