/*
 * Concrete binding of activity_tv; TvBinding makes the one lookup.
 */
package net.dorbetix.dicing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.TvBinding;

public class ActivityTvBindingImpl extends TvBinding {
    public ActivityTvBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
