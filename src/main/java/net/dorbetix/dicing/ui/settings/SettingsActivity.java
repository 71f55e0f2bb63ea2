/*
 * Shows the settings screen and keeps it in step with SettingsViewModel. Each control forwards
 * user actions to the view model. The screen's state comes back through LiveData observers that
 * update the widgets. One-off requests such as share, mail, links, theme chooser and app launches
 * arrive wrapped in events, and every outward intent goes through open.
 */
package net.dorbetix.dicing.ui.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.databinding.ActivitySettingsBinding;
import net.dorbetix.dicing.ui.common.ActivityInitializer;

import util.EventObserver;

/**
 * The settings screen: dice count, theme, sound and shake, the links, and the more-apps cards.
 */
public final class SettingsActivity extends SettingsActivityBase {
    private ActivitySettingsBinding binding;
    private SettingsViewModel viewModel;

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same initializer runs again after a theme is picked in showThemeChooser.
        new ActivityInitializer(this).apply();
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        bindControls();
        observeViewModel();
        // Called last, after the listeners and observers are in place, so the loaded values reach
        // the widgets through the observers.
        viewModel.loadSettings();
    }

    private void bindControls() {
        binding.diceCount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Setting the progress from the observer below also fires this callback with
                // fromUser false, so the check keeps that update from being written back to the
                // view model.
                if (fromUser) {
                    // Progress is zero-based and the count one-based: progress 0 means 1 die,
                    // progress 3 means 4 dice.
                    viewModel.setDiceCount(progress + 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.theme.setOnClickListener(view -> viewModel.openThemeChooser());
        binding.sound.setOnClickListener(view -> viewModel.toggleSound());
        binding.shake.setOnClickListener(view -> viewModel.toggleShake());
        binding.share.setOnClickListener(view -> viewModel.openShare());
        binding.feedback.setOnClickListener(view -> viewModel.openFeedback());
        binding.facebook.setOnClickListener(view -> viewModel.openFacebook());
        binding.privacy.setOnClickListener(view -> viewModel.openPrivacy());
        binding.support.setOnClickListener(view -> viewModel.openSupport());
        binding.moreApps.setOnAppClickListener(viewModel::selectApp);
    }

    private void observeViewModel() {
        viewModel.getDiceCountSelectionLive().observe(this, count -> {
            // Reverses the mapping above: a count of 4 puts the bar at progress 4 minus 1, which
            // is 3.
            binding.diceCount.setProgress(count - 1);
            binding.diceCountValue.setText(String.valueOf(count));
        });
        viewModel.getThemeSelectionLive().observe(this,
                theme -> binding.theme.setText(getResources().getStringArray(R.array.themes)[theme]));
        viewModel.getSoundEnabledLive().observe(this, binding.sound::setChecked);
        viewModel.getShakeEnabledLive().observe(this, binding.shake::setChecked);
        viewModel.getReferralResultsLive().observe(this, binding.moreApps::setApps);
        // EventObserver hands over each event only once, so a re-delivered last value does not
        // open the chooser a second time.
        viewModel.getThemeChooserEventsLive().observe(this, new EventObserver<>(unit -> {
            showThemeChooser();
            return null;
        }));
        viewModel.getShareRequestsLive().observe(this, new EventObserver<>(unit -> {
            // The share text is formatted with this app's package name, and the user picks the
            // target app from a chooser.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getPackageName()));
            open(Intent.createChooser(share, getString(R.string.share)));
            return null;
        }));
        viewModel.getFeedbackEventsLive().observe(this, new EventObserver<>(unit -> {
            // Opens a mail composer addressed to the feedback address, with the app name as the
            // subject.
            open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
            return null;
        }));
        viewModel.getFacebookEventsLive().observe(this, new EventObserver<>(unit -> {
            openPage(R.string.facebook_url);
            return null;
        }));
        viewModel.getPrivacyEventsLive().observe(this, new EventObserver<>(unit -> {
            openPage(R.string.privacy_url);
            return null;
        }));
        viewModel.getSupportEventsLive().observe(this, new EventObserver<>(unit -> {
            openPage(R.string.support_url);
            return null;
        }));
        viewModel.getReferralSelectionLive().observe(this, new EventObserver<>(id -> {
            // This is null when no app with that package id has a launch intent on the device, and
            // then the tap does nothing.
            Intent launch = getPackageManager().getLaunchIntentForPackage(id);
            if (launch != null) {
                open(launch);
            }
            return null;
        }));
        viewModel.getBannerClicksLive().observe(this, new EventObserver<>(id -> {
            // Opens the store details page for the package id. If nothing can handle the market
            // scheme, open swallows the failure.
            open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
            return null;
        }));
    }

    private void showThemeChooser() {
        // The value is null until settings have loaded, and then the first theme is preselected.
        Integer current = viewModel.getThemeSelectionLive().getValue();
        new AlertDialog.Builder(this)
                .setTitle(R.string.theme)
                .setSingleChoiceItems(R.array.themes, current == null ? 0 : current, (dialog, which) -> {
                    // which is the tapped position in the themes array, the same index the theme
                    // observer reads back.
                    viewModel.selectTheme(which);
                    dialog.dismiss();
                    new ActivityInitializer(this).apply();
                })
                .show();
    }

    private void openPage(int urlId) {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
    }

    /**
     * Every outward intent passes through here, so a missing handler leaves the screen as it is
     * instead of crashing it.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // Nothing on this device can open it.
        }
    }
}
