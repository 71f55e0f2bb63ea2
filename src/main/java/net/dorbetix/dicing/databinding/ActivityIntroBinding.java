/*
 * Holds the intro layout's six views, handed in by the subclass constructor, and the intro view
 * model that setViewModel stores for the subclass to bind.
 */
package net.dorbetix.dicing.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import net.dorbetix.dicing.ui.intro.IntroViewModel;

/**
 * Binding of activity_intro, with its view-model variable.
 */
public abstract class ActivityIntroBinding extends ViewDataBinding {
    public final ImageView logo;
    public final ImageView die;
    public final ImageView firstFace;
    public final ImageView secondFace;
    public final View container;
    public final View pulse;
    /**
     * Null until setViewModel runs; the binding subclass reads it when it executes its bindings.
     */
    protected IntroViewModel mViewModel;

    protected ActivityIntroBinding(Object bindingComponent, View root, ImageView logo, ImageView die,
            ImageView firstFace, ImageView secondFace, View container, View pulse) {
        // Zero local observable fields, so nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.logo = logo;
        this.die = die;
        this.firstFace = firstFace;
        this.secondFace = secondFace;
        this.container = container;
        this.pulse = pulse;
    }

    public abstract void setViewModel(IntroViewModel viewModel);
}
