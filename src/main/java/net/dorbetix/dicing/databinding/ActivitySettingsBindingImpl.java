/*
 * Concrete settings binding with no logic of its own; ActivitySettingsBinding finds the views.
 */
package net.dorbetix.dicing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
