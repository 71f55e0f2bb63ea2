/*
 * Backs the settings screen: it reads and writes UserSettings, logs analytics events, loads
 * referral apps, and reports results to the screen through LiveData. Each value or event has a
 * private MutableLiveData and a read-only alias returned by a getter. Until loadSettings runs, the
 * theme, dice count, sound and shake values hold nothing. loadSettings seeds them from storage and
 * starts an asynchronous referral load, whose callback turns each Referral into an AppInfo with
 * its installed flag. Setter and toggle methods save to UserSettings before emitting the new
 * value, and the open methods emit one-shot RollResult events, some after logging.
 */
package net.dorbetix.dicing.ui.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import dice.game.AnalyticsTracker;
import dice.game.PackageChecker;
import dice.game.UserSettings;

import p5.RollResult;

import r5.AppInfo;

import u5.Referral;
import u5.ReferralRepository;


public final class SettingsViewModel extends ViewModel {
    private final ReferralRepository referralRepository;
    private final PackageChecker packageChecker;
    private final UserSettings userSettings;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Every stream below pairs a private MutableLiveData, written only by this class, with a
     * read-only alias returned by its getter.
     */
    private final MutableLiveData<RollResult<Unit>> shareRequests = new MutableLiveData<>();
    public final LiveData<RollResult<Unit>> getShareRequestsLive() {
        return shareRequestsLive;
    } 
    private final LiveData<RollResult<Unit>> shareRequestsLive = shareRequests;

    private final MutableLiveData<Integer> themeSelection = new MutableLiveData<>();
    public final LiveData<Integer> getThemeSelectionLive() {
        return themeSelectionLive;
    }
    private final LiveData<Integer> themeSelectionLive = themeSelection;

    private final MutableLiveData<Integer> diceCountSelection = new MutableLiveData<>();
    public final LiveData<Integer> getDiceCountSelectionLive() {
        return diceCountSelectionLive;
    }
    private final LiveData<Integer> diceCountSelectionLive = diceCountSelection;

    private final MutableLiveData<RollResult<Unit>> themeChooserEvents = new MutableLiveData<>();
    public final LiveData<RollResult<Unit>> getThemeChooserEventsLive() {
        return themeChooserEventsLive;
    }
    private final LiveData<RollResult<Unit>> themeChooserEventsLive = themeChooserEvents;

    private final MutableLiveData<RollResult<Unit>> supportEvents = new MutableLiveData<>();
    public final LiveData<RollResult<Unit>> getSupportEventsLive() {
        return supportEventsLive;
    }

    private final LiveData<RollResult<Unit>> supportEventsLive = supportEvents;

    private final MutableLiveData<Boolean> soundEnabled = new MutableLiveData<Boolean>();
    public final LiveData<Boolean> getSoundEnabledLive() {
        return soundEnabledLive;
    } 
    private final LiveData<Boolean> soundEnabledLive = soundEnabled;

    private final MutableLiveData<Boolean> shakeEnabled = new MutableLiveData<>();
    public final LiveData<Boolean> getShakeEnabledLive() {
        return shakeEnabledLive;
    } 
    private final LiveData<Boolean> shakeEnabledLive = shakeEnabled;

    private final MutableLiveData<RollResult<Unit>> feedbackEvents = new MutableLiveData<>();
    public final LiveData<RollResult<Unit>> getFeedbackEventsLive() {
        return feedbackEventsLive;
    } 
    private final LiveData<RollResult<Unit>> feedbackEventsLive = feedbackEvents;

    private final MutableLiveData<RollResult<Unit>> facebookEvents = new MutableLiveData<>();
    public final LiveData<RollResult<Unit>> getFacebookEventsLive() {
        return facebookEventsLive;
    } 
    private final LiveData<RollResult<Unit>> facebookEventsLive = facebookEvents;

    private final MutableLiveData<RollResult<Unit>> privacyEvents = new MutableLiveData<>();
    public final LiveData<RollResult<Unit>> getPrivacyEventsLive() {
        return privacyEventsLive;
    }
    private final LiveData<RollResult<Unit>> privacyEventsLive = privacyEvents;

    /**
     * Holds the referral list posted by onReferralsLoaded: an empty list after a load error, and
     * null when the repository reports no list.
     */
    private final MutableLiveData<List<AppInfo>> referralResults = new MutableLiveData<>();
    public final LiveData<List<AppInfo>> getReferralResultsLive() {
        return referralResultsLive;
    }
    private final LiveData<List<AppInfo>> referralResultsLive = referralResults;

    private final MutableLiveData<RollResult<String>> bannerClicks = new MutableLiveData<>();
    public final LiveData<RollResult<String>> getBannerClicksLive() {
        return bannerClicksLive;
    }
    private final LiveData<RollResult<String>> bannerClicksLive = bannerClicks;

    private final MutableLiveData<RollResult<String>> referralSelection = new MutableLiveData<>();
    public final LiveData<RollResult<String>> getReferralSelectionLive() {
        return referralSelectionLive;
    }
    private final LiveData<RollResult<String>> referralSelectionLive = referralSelection;

    /**
     * The four settings are set synchronously from storage, while referrals arrive later through
     * the repository callback, possibly after this method has returned.
     */
    public final void loadSettings() {
        themeSelection.setValue(userSettings.getTheme());
        diceCountSelection.setValue(userSettings.getDiceCount());
        soundEnabled.setValue(userSettings.isSoundEnabled());
        shakeEnabled.setValue(userSettings.isShakeEnabled());

        referralRepository.loadReferrals((error, list) -> onReferralsLoaded(SettingsViewModel.this, error, list));
    }

    /**
     * Keeps the input order and asks packageChecker, by referral id, whether each app is
     * installed; a null input yields null rather than an empty list.
     */
    private final List mapReferrals(List referrals) {
        if (referrals == null) {
            return null;
        }
        ArrayList mapped = new ArrayList(referrals.size());
        for (Object item : referrals) {
            Referral referral = (Referral) item;
            String id = referral.getId();
            mapped.add(new AppInfo(referral, packageChecker.isInstalled(id)));
        }
        return mapped;
    }

    /**
     * An installed app emits its id on referralSelection and logs nothing; any other app logs a
     * banner event and emits its id on bannerClicks.
     */
    public final void selectApp(AppInfo app) {
        if (app.isInstalled()) {

            String id = app.getReferral().getId();
            referralSelection.setValue(new RollResult(id));
        } else {

            String id = app.getReferral().getId();
            // Drops everything up to and including the first dot. Example: id "a.b.c" gives "b.c"
            // and the event "banner_b.c". An id without a dot is kept whole, since indexOf returns
            // -1 and the substring starts at 0.
            String rest = id.substring(id.indexOf('.') + 1);
            analyticsTracker.logEvent("banner_" + rest);

            bannerClicks.setValue(new RollResult(id));
        }
    }

    /**
     * Saves first, then emits, then logs; a count of 6 logs "dice_count_6".
     */
    public final void setDiceCount(int count) {
        userSettings.setDiceCount(count);
        diceCountSelection.setValue(count);
        analyticsTracker.logEvent("dice_count_" + count);
    }

    /**
     * Emits without logging, unlike openFacebook and openPrivacy.
     */
    public final void openFeedback() {
        feedbackEvents.setValue(new RollResult(Unit.INSTANCE));
    }

    public final void openFacebook() {
        analyticsTracker.logEvent("facebook");
        facebookEvents.setValue(new RollResult(Unit.INSTANCE));
    }

    /**
     * Follows the same order as setDiceCount; theme 2 logs "select_theme_2".
     */
    public final void selectTheme(int theme) {
        userSettings.setTheme(theme);
        themeSelection.setValue(theme);
        analyticsTracker.logEvent("select_theme_" + theme);
    }

    // Constructor
    public SettingsViewModel(UserSettings userSettings, ReferralRepository referralRepository, PackageChecker packageChecker, AnalyticsTracker analyticsTracker) {
        this.userSettings = userSettings;
        this.referralRepository = referralRepository;
        this.packageChecker = packageChecker;
        this.analyticsTracker = analyticsTracker;
    }

    public final void openThemeChooser() {
        themeChooserEvents.setValue(new RollResult(Unit.INSTANCE));
    }

    public final void openShare() {
        shareRequests.setValue(new RollResult(Unit.INSTANCE));
    }

    public final void openPrivacy() {
        analyticsTracker.logEvent("privacy_policy");
        privacyEvents.setValue(new RollResult(Unit.INSTANCE));
    }

    /**
     * Inverts the stored value, not the LiveData value, so the result holds even before
     * loadSettings has seeded soundEnabled. Example: a stored true becomes false, which is saved,
     * emitted and logged as "sound_off".
     */
    public final void toggleSound() {
        boolean isOn = userSettings.isSoundEnabled();
        boolean isNewOn = !isOn;
        userSettings.setSoundEnabled(isNewOn);
        soundEnabled.setValue(isNewOn);
        analyticsTracker.logEvent("sound_" + (isNewOn ?  "on" : "off"));
    }

    /**
     * Follows the same flow as toggleSound and logs "shake_on" or "shake_off".
     */
    public final void toggleShake() {
        boolean isOn = userSettings.isShakeEnabled();
        boolean isNewOn = !isOn;
        userSettings.setShakeEnabled(isNewOn);
        shakeEnabled.setValue(isNewOn);
        analyticsTracker.logEvent("shake_" + (isNewOn ?  "on" : "off"));
    }

    public final void openSupport() {
        supportEvents.setValue(new RollResult(Unit.INSTANCE));
    }

    // May be called off the main thread, hence postValue.
    private static final void onReferralsLoaded(SettingsViewModel viewModel, Throwable error, List list) {
        // A load error still posts a value, an empty list, so the screen gets a result either way.
        if (error != null) {
            viewModel.referralResults.postValue(CollectionsKt.emptyList());
        } else {
            viewModel.referralResults.postValue(viewModel.mapReferrals(list));
        }
    }

}
