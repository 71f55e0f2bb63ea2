/*
 * Base for WidgetActivity that injects dependencies and routes view-model creation through Hilt's
 * factory. A listener added in the constructor performs injection when the context becomes
 * available, ahead of subclass onCreate code. The component manager is built lazily exactly once;
 * in onCreate its saved-state holder receives the activity's creation extras, and onDestroy clears
 * it again.
 */
package net.dorbetix.dicing.ui.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import widgetinjection.WidgetActivityInjector;

public abstract class WidgetBaseActivity extends FragmentActivity implements GeneratedComponentManager {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager activityComponentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                WidgetBaseActivity.this.injectActivity();
            }
        });
    }

    private void setupComponentManager() {
        // The holder is assigned and checked only if the application is a generated component
        // manager; otherwise it stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManager && (this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models obtained here go through Hilt's activity factory, which wraps the platform
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // The first null check avoids locking once the manager exists; the second, under the lock,
        // ensures concurrent callers share a single instance.
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = this.createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Guards against injecting twice; the cast below assumes this instance is a
        // WidgetActivity.
        if (!this.injected) {
            this.injected = true;
            ((WidgetActivityInjector) this.generatedComponent()).injectWidgetActivity((WidgetActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    WidgetBaseActivity() {
        this.registerOnContextAvailableListener();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setupComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
