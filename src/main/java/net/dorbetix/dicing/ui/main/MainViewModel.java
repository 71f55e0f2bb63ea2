/*
 * Connects the main dice screen to a board controller, user settings and analytics. It implements
 * DiceController by forwarding refreshDice and roll and by re-exposing the controller's dice-state
 * and roll LiveData, which it reads once at construction. It implements RateListener by logging an
 * analytics event for most rating choices. The remaining methods push one-shot RollResult events
 * into private MutableLiveData fields that the screen observes through read-only getters:
 * settings, first-run hint, intro, roll sound, and the sound and shake settings. The firstLaunch
 * flag is shared between the hint and intro methods.
 */
package net.dorbetix.dicing.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import dice.game.AnalyticsTracker;
import dice.game.DiceController;
import dice.game.DiceState;
import dice.game.UserSettings;

import java.util.List;

import p5.RollResult;

import rating.RateListener;

public final class MainViewModel extends ViewModel implements DiceController, RateListener {
    private final AnalyticsTracker analyticsTracker;
    private final DiceController boardController;
    private final UserSettings userSettings;

    /**
     * Taken from the board controller once in the constructor; the typed getter and getDiceStates
     * return this same object.
     */
    private final LiveData boardStateLive;
    public final LiveData<List<DiceState>> getDiceStatesLive() {
        return boardStateLive;
    }
    /**
     * Also read once from the controller; getRollsLive and getRolls both return it.
     */
    private final LiveData boardRollsLive;
    public final LiveData<RollResult<List<Integer>>> getRollsLive() {
        return boardRollsLive;
    }

    /**
     * Each stream below pairs a private MutableLiveData, written only by this class, with a
     * read-only LiveData alias handed out by its getter.
     */
    private final MutableLiveData<RollResult> settingsEvents = new MutableLiveData<>();
    public final LiveData<RollResult> getSettingsEventsLive() {
        return settingsEventsLive;
    } 
    private final LiveData<RollResult> settingsEventsLive = settingsEvents;

    private final MutableLiveData<RollResult> firstRunEvents = new MutableLiveData<>();
    public final LiveData<RollResult> getFirstRunEventsLive() {
        return firstRunEventsLive;
    } 
    private final LiveData<RollResult> firstRunEventsLive = firstRunEvents;

    private final MutableLiveData<RollResult> introEvents = new MutableLiveData<>();
    public final LiveData<RollResult> getIntroEventsLive() {
        return introEventsLive;
    } 
    private final LiveData<RollResult> introEventsLive = introEvents;

    private final MutableLiveData<RollResult> soundEvents = new MutableLiveData<>();
    public final LiveData<RollResult> getSoundEventsLive() {
        return soundEventsLive;
    }
    private final LiveData<RollResult> soundEventsLive = soundEvents;

    private final MutableLiveData<RollResult<Boolean>> soundState = new MutableLiveData<>();
    public final LiveData<RollResult<Boolean>> getSoundStateLive() {
        return soundStateLive;
    }
    private final LiveData<RollResult<Boolean>> soundStateLive = soundState;

    private final MutableLiveData<RollResult<Boolean>> shakeState = new MutableLiveData<>();
    public final LiveData<RollResult<Boolean>> getShakeStateLive() {
        return shakeStateLive;
    }
    private final LiveData<RollResult<Boolean>> shakeStateLive = shakeState;

    /**
     * Starts true for each new view model; only showFirstRunHint clears it, and that also silences
     * showIntro from then on.
     */
    private boolean firstLaunch = true;


    public MainViewModel(DiceController boardController, UserSettings userSettings, AnalyticsTracker analyticsTracker) {
        this.boardController = boardController;
        this.userSettings = userSettings;
        this.analyticsTracker = analyticsTracker;

        this.boardStateLive = boardController.getDiceStates();
        this.boardRollsLive = boardController.getRolls();
    }

    @Override
    public void onRateLaterClicked() {
    }

    // Emits the stored setting on every call, even when unchanged: the screen releases the sensor
    // while paused and restarts it from this event on resume.
    public final void refreshShakeState() {
        shakeState.setValue(new RollResult(userSettings.isShakeEnabled()));
    }

    // Emits the stored setting on every call, even when unchanged: the screen releases the player
    // while paused and recreates it from this event on resume.
    public final void refreshSoundState() {
        soundState.setValue(new RollResult(userSettings.isSoundEnabled()));
    }

    /**
     * Emits at most once per view model. Example: showIntro then showFirstRunHint emits the intro
     * and then the hint; in the other order only the hint is emitted, since showIntro then finds
     * firstLaunch false.
     */
    public final void showFirstRunHint() {
        if (this.firstLaunch) {
            this.firstRunEvents.setValue(new RollResult(Unit.INSTANCE));
            this.firstLaunch = false;
        }
    }

    /**
     * Leaves firstLaunch unchanged, so repeated calls before showFirstRunHint each emit an intro
     * event.
     */
    public final void showIntro() {
        if (this.firstLaunch) {
            this.introEvents.setValue(new RollResult(Unit.INSTANCE));
        }
    }

    /**
     * Logs the analytics event before emitting the navigation event.
     */
    public final void openSettings() {
        analyticsTracker.logEvent("show_settings");
        settingsEvents.setValue(new RollResult(Unit.INSTANCE));
    }

    @Override
    public void refreshDice() {
        boardController.refreshDice();
    }

    @Override
    public void roll() {
        // The roll is passed on first. The sound event follows only while sound is on; with sound
        // off, rolling emits no sound event.
        boardController.roll();

        boolean soundOn = userSettings.isSoundEnabled();
        if (soundOn) {
            soundEvents.setValue(new RollResult(Unit.INSTANCE));
        }
    }

    @Override
    public LiveData getDiceStates() {
        return boardStateLive;
    }

    @Override
    public LiveData getRolls() {
        return boardRollsLive;
    }

    /**
     * Each rating choice here logs one analytics event and does nothing else.
     */
    @Override
    public void onRateClicked() {
        analyticsTracker.logEvent("rate");
    }

    @Override
    public void onRateNeverClicked() {
        analyticsTracker.logEvent("rate_never");
    }

    @Override
    public void onRateNoClicked() {
        analyticsTracker.logEvent("rate_like_no");
    }

    @Override
    public void onRateLikeClicked() {
        analyticsTracker.logEvent("rate_like_yes");
    }
}
