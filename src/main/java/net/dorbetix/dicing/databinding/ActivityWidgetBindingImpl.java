/*
 * Concrete binding of activity_widget; WidgetBinding looks up all nine dice.
 */
package net.dorbetix.dicing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.WidgetBinding;

public class ActivityWidgetBindingImpl extends WidgetBinding {
    public ActivityWidgetBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
