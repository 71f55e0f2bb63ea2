/*
 * Concrete main-layout binding; ActivityMainBinding does every view lookup and this class adds
 * nothing.
 */
package net.dorbetix.dicing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ActivityMainBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
