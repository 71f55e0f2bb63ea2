/*
 * Provides the Hilt wiring for MainActivity: a lazily built activity component manager, an
 * injection of the activity that happens only the first time it is asked for, and a view model
 * factory that goes through Hilt. The constructor registers a context-available listener that
 * performs the injection. onCreate gives the saved-state holder its creation extras, and onDestroy
 * clears that holder. generatedComponent and injectActivity both reach the component through
 * getComponentManager, so they share the single manager created on first use.
 */
package net.dorbetix.dicing.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import q5.MainActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MainActivityBase extends FragmentActivity implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by getComponentManager; volatile so a thread that skips the lock still sees a
     * fully set reference.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    /**
     * Double-checked locking: the unlocked check avoids taking the lock after the first call, and
     * the second check inside the lock stops two racing threads from each building a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called only under componentLock, from getComponentManager; an override can supply a
     * different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /** Injects the activity's dependencies once. */
    protected void injectActivity() {
        // The flag is set before the injection call, so a repeated context-available callback or a
        // direct call does nothing. The component is cast to MainActivityComponent and receives
        // this activity as MainActivity.
        if (!injected) {
            injected = true;
            ((MainActivityComponent) generatedComponent()).injectMainActivity(
                    UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Registering here, before any lifecycle callback, lets injection run as soon as the activity
     * has a context.
     */
    MainActivityBase() {
        registerInjector();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        // Runs only when the application is a component manager. Otherwise savedStateHandleHolder stays
        // null and onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Hands the view model creation extras to the holder while it has none.
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /*
     * Injects the activity as soon as its context is available.
     */
    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }
    
    /**
     * Wraps the platform's default factory so view models come from the activity's Hilt component;
     * view models that Hilt does not provide fall through to the default factory passed in.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
