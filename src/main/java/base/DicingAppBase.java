/*
 * Builds the app's object graph by hand and serves it to Hilt's runtime. generatedComponent
 * returns one SingletonComponent. Its builder makes a RetainedComponent, which builds an
 * ActivityComponentImpl. That component's factory-factory lists the keys of viewModels and carries
 * a ViewModelBuilder, whose ViewModelComponentImpl hands back the provider map itself. This class
 * keeps nothing beyond module and component: each helper asks the module again, so every view
 * model and every inject call gets its own settings, tracker and controller objects. BaseActivity
 * calls inject before super.onCreate, so the splash and intro factories are set before those
 * screens are created.
 */
package base;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.AppModule;
import app.di.ProvideAppWidgetManagerFactory;
import app.di.ProvidePackageCheckerFactory;
import app.di.ProvideColorProviderFactory;
import app.di.ProvideColorResolverFactory;
import app.di.ProvideDiceRollerFactory;
import app.di.ProvideMoreAppsRepositoryFactory;
import app.di.ProvideRandomFactory;
import app.di.ProvideAnalyticsTrackerFactory;
import app.di.ProvideSharedPreferencesFactory;
import app.di.ProvideThemeProviderFactory;
import app.di.ProvideUserSettingsFactory;
import app.di.ProvideWidgetUpdaterFactory;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import dice.game.AnalyticsTracker;
import dice.game.DiceController;
import dice.game.UserSettings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Provider;

import net.dorbetix.dicing.SplashActivity;
import net.dorbetix.dicing.base.BaseActivity;
import net.dorbetix.dicing.ui.intro.IntroActivity;
import net.dorbetix.dicing.ui.intro.IntroViewModelFactory;
import net.dorbetix.dicing.ui.main.MainActivity;
import net.dorbetix.dicing.ui.main.MainViewModel;
import net.dorbetix.dicing.ui.settings.SettingsActivity;
import net.dorbetix.dicing.ui.settings.SettingsViewModel;
import net.dorbetix.dicing.ui.splash.SplashViewModelFactory;
import net.dorbetix.dicing.ui.tv.TvActivity;
import net.dorbetix.dicing.ui.tv.TvViewModel;
import net.dorbetix.dicing.ui.widget.WidgetActivity;
import net.dorbetix.dicing.ui.widget.WidgetViewModel;

import q5.MainActivityComponent;
import r5.SettingsActivityComponent;
import tvinjection.TvActivityInjector;
import widgetinjection.WidgetActivityInjector;

/**
 * The app's start: builds the object graph from AppModule through its Provide*Factory methods and
 * serves Hilt's runtime the singleton, activity-retained, activity and view-model components that
 * the activity bases and their view-model factories ask for.
 */
public abstract class DicingAppBase extends Application implements GeneratedComponentManager<Object> {
    /**
     * The single module for the application's life; every Provide*Factory call below receives this
     * same instance.
     */
    private final AppModule module = new AppModule();
    /**
     * Created with the application and returned on every generatedComponent call, so each Hilt
     * lookup sees the same singleton component.
     */
    private final SingletonComponent component = new SingletonComponent();

    @Override
    public final Object generatedComponent() {
        // Hilt's managers cast this object to the entry-point interfaces SingletonComponent
        // implements, such as the retained-component builder entry point.
        return component;
    }

    private SharedPreferences sharedPreferences() {
        // The application, not an activity, is passed as the context, so the preferences never tie
        // to a screen's lifetime.
        return ProvideSharedPreferencesFactory.provideSharedPreferences(module, this);
    }

    private UserSettings userSettings() {
        // Calls sharedPreferences again on each call, so two settings objects never share a
        // preferences reference obtained here.
        return ProvideUserSettingsFactory.provideUserSettings(module, sharedPreferences());
    }

    private AnalyticsTracker analyticsTracker() {
        return ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(module, this);
    }

    /**
     * The one Random obtained here goes to both the dice roller and the colour resolver of this
     * controller; the next call asks the module for a Random again.
     */
    private DiceController diceController() {
        Random random = ProvideRandomFactory.provideRandom(module);
        return ProvideDiceRollerFactory.provideDiceRoller(module, userSettings(), random,
                ProvideColorResolverFactory.provideColorResolver(module,
                        ProvideColorProviderFactory.provideColorProvider(module, this), random),
                ProvideThemeProviderFactory.provideThemeProvider(module, this));
    }

    /**
     * Gives the splash and intro screens their view-model factories.
     */
    public final void inject(BaseActivity activity) {
        // Only these two subclasses get a field set; any other BaseActivity passes through with
        // nothing assigned.
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).viewModelFactory = new SplashViewModelFactory(userSettings(), analyticsTracker());
        } else if (activity instanceof IntroActivity) {
            ((IntroActivity) activity).viewModelFactory = new IntroViewModelFactory(analyticsTracker());
        }
    }

    /**
     * The view models that the Hilt factory creates, by class.
     */
    private Map<Class<?>, Provider<ViewModel>> viewModels() {
        // A new map on each call. The values are lambdas, so no view model or dependency is built
        // until a provider's get is invoked.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // MainViewModel gets a settings object inside diceController and another one here, each
        // built from its own sharedPreferences call.
        map.put(MainViewModel.class, () -> new MainViewModel(diceController(), userSettings(), analyticsTracker()));
        // Settings needs the more-apps repository, built from the application and a fresh
        // preferences object, and a package checker, each new per view model.
        map.put(SettingsViewModel.class, () -> new SettingsViewModel(userSettings(),
                ProvideMoreAppsRepositoryFactory.provideMoreAppsRepository(module, this, sharedPreferences()),
                ProvidePackageCheckerFactory.providePackageChecker(module, this), analyticsTracker()));
        // TvViewModel gets a DiceController of its own, separate from the one any MainViewModel
        // holds.
        map.put(TvViewModel.class, () -> new TvViewModel(diceController(), userSettings()));
        // The widget updater receives its own settings object and its own Random, distinct from
        // the settings passed to WidgetViewModel itself.
        map.put(WidgetViewModel.class, () -> new WidgetViewModel(userSettings(),
                ProvideWidgetUpdaterFactory.provideWidgetUpdater(module, this, userSettings(),
                        ProvideAppWidgetManagerFactory.provideAppWidgetManager(module, this),
                        ProvideRandomFactory.provideRandom(module)),
                analyticsTracker()));
        return map;
    }

    private final class SingletonComponent implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new anonymous builder per call; it keeps no state, so build can be called on any
            // of them.
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    // The holder is not stored; returning this only lets Hilt's chained builder
                    // calls continue.
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    // Each build gives a new RetainedComponent with a lifecycle of its own.
                    return new RetainedComponent();
                }
            };
        }
    }

    private final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Hilt's retained manager reads this through getActivityRetainedLifecycle; one exists per
         * RetainedComponent.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    // The activity is not kept, since ActivityComponentImpl holds no per-activity
                    // state.
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityComponentImpl();
                }
            };
        }

        @Override
        public RetainedLifecycleImpl getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    /**
     * The activities have no injected fields of their own: their view models come from the
     * factory below.
     */
    private final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint, MainActivityComponent, SettingsActivityComponent,
            TvActivityInjector, WidgetActivityInjector {
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Only the key set is used here: each view-model class maps to TRUE, the marker Hilt's
            // default factory uses to tell Hilt view models from others. viewModels is built just
            // for its keys; none of its providers is called, so no view model is created.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> key : viewModels().keySet()) {
                keys.put(key, Boolean.TRUE);
            }
            // The ViewModelBuilder is what Hilt uses later to make a ViewModelComponentImpl when a
            // view model is requested.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelBuilder());
        }

        /**
         * The four inject methods do nothing; they only satisfy the per-screen component
         * interfaces this class implements.
         */
        @Override
        public void injectMainActivity(MainActivity activity) {
        }

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
        }

        @Override
        public void injectTvActivity(TvActivity activity) {
        }

        @Override
        public void injectWidgetActivity(WidgetActivity activity) {
        }
    }

    private final class ViewModelBuilder implements ViewModelComponentBuilder {
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // A new component per build; it keeps no state and rebuilds the provider map on each
            // request.
            return new ViewModelComponentImpl();
        }
    }

    private final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A fresh map each time, so the lookup builds the requested view model from new
            // dependencies.
            return viewModels();
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty because no view model here uses assisted injection.
            return Collections.emptyMap();
        }
    }
}
