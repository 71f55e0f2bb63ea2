/*
 * Sends the user from launch to either the main screen or the intro. The view model's
 * checkFirstLaunch fires one of two events, and whichever arrives starts its activity and finishes
 * this one so Back does not return to it.
 */
package net.dorbetix.dicing;

import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;

import net.dorbetix.dicing.base.BaseActivity;
import net.dorbetix.dicing.ui.common.ActivityInitializer;
import net.dorbetix.dicing.ui.intro.IntroActivity;
import net.dorbetix.dicing.ui.main.MainActivity;
import net.dorbetix.dicing.ui.splash.SplashViewModel;
import net.dorbetix.dicing.ui.splash.SplashViewModelFactory;

public class SplashActivity extends BaseActivity {
    /**
     * Passed to ViewModelProvider in onCreate, so it has to be assigned before then.
     */
    public SplashViewModelFactory viewModelFactory;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityInitializer(this).apply();

        SplashViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(SplashViewModel.class);
        viewModel.getMainEvent().observe(this, datum -> {
            MainActivity.start(this);
            finish();
        });
        viewModel.getTutorialEvent().observe(this, aVoid -> {
            IntroActivity.start(this);

            finish();
        });
        viewModel.checkFirstLaunch();
    }
}
