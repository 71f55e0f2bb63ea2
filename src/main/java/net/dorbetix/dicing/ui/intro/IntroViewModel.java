/*
 * Tracks the intro through NOT_STARTED, PLAYING and FINISHED and turns each step into a one-shot
 * event for the activity. startIntro fires the animation event only from NOT_STARTED.
 * finishTutorial moves to FINISHED from any state and fires the pulse event. completeTutorial logs
 * "tutorial_complete" and fires the finish event only once FINISHED is reached, and does nothing
 * before that.
 */
package net.dorbetix.dicing.ui.intro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import dice.game.AnalyticsTracker;
import net.dorbetix.dicing.ui.common.SingleLiveEvent;

public class IntroViewModel extends ViewModel {
	private final SingleLiveEvent<Void> introAnimationEvent = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> pulseEvent = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
	private final AnalyticsTracker analytics;
	IntroState state = IntroState.NOT_STARTED;

	IntroViewModel(AnalyticsTracker analytics) {
		this.analytics = analytics;
	}

	void startIntro() {
		if (state == IntroState.NOT_STARTED) {
			state = IntroState.PLAYING;

			introAnimationEvent.call();
		}
	}

	LiveData<Void> getPulseEvent() {
		return pulseEvent;
	}

	LiveData<Void> getFinishEvent() {
		return finishEvent;
	}

	void finishTutorial() {
		state = IntroState.FINISHED;
		pulseEvent.call();
	}

	public void completeTutorial() {
		if (state == IntroState.FINISHED) {
			analytics.logEvent("tutorial_complete");

			finishEvent.call();
		}
	}

	LiveData<Void> getIntroAnimationEvent() {
		return introAnimationEvent;
	}
}
