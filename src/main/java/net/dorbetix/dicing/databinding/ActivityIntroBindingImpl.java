/*
 * Binds the intro layout's single expression by hand. Setting the view model marks the binding
 * dirty and requests a rebind, and executeBindings then sets or clears the container's click
 * listener. The dirty flag and the model are read and written under the binding's own monitor.
 */
package net.dorbetix.dicing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.ui.intro.IntroViewModel;

/**
 * The layout binds one expression: a tap on the container completes the tutorial.
 */
public class ActivityIntroBindingImpl extends ActivityIntroBinding {
    /**
     * The only variable id setVariable accepts; any other id returns false.
     */
    private static final int VIEW_MODEL = 1;
    /**
     * Starts true so the first pass binds even before a view model is set.
     */
    private boolean dirty = true;

    public ActivityIntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.logo), root.findViewById(R.id.die),
                root.findViewById(R.id.first_face), root.findViewById(R.id.second_face),
                root.findViewById(R.id.container), root.findViewById(R.id.pulse));
        // Clears the root's tag before setRootTag stores this binding on it, then requests the
        // first bind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(IntroViewModel viewModel) {
        this.mViewModel = viewModel;
        // Any new view model, null included, schedules a rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == VIEW_MODEL) {
            setViewModel((IntroViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        IntroViewModel viewModel;
        synchronized (this) {
            // The model is copied under the lock, so a setViewModel made during this pass applies
            // on the next one.
            dirty = false;
            viewModel = mViewModel;
        }
        // A null view model removes the listener; otherwise each tap calls completeTutorial on the
        // model captured here.
        container.setOnClickListener(viewModel == null ? null : view -> viewModel.completeTutorial());
    }
}
