/*
 * Base for TvActivity that performs dependency injection and supplies Hilt's view-model factory.
 * Injection runs from a context-available listener registered in the constructor, so it fires
 * during onCreate before subclass code. The component manager is created once, lazily; its
 * saved-state holder gets the activity's creation extras in onCreate and is cleared in onDestroy.
 */
package net.dorbetix.dicing.ui.tv;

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

import tvinjection.TvActivityInjector;

public abstract class TvBaseActivity extends FragmentActivity implements GeneratedComponentManager {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager activityComponentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TvBaseActivity.this.injectActivity();
            }
        });
    }

    private void setupComponentManager() {
        // The holder is fetched only when the application itself is a generated component manager;
        // an invalid holder is given the default creation extras so saved-state handles can be
        // built for view models.
        if (this.getApplication() instanceof GeneratedComponentManager && (this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this activity are built through
        // Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the common path skip the lock, and the
        // second check inside stops two threads from each creating a manager.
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
        // The flag guards against injecting twice; the cast below assumes this instance is a
        // TvActivity.
        if (!this.injected) {
            this.injected = true;
            ((TvActivityInjector) this.generatedComponent()).injectTvActivity((TvActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    TvBaseActivity() {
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
