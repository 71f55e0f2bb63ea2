package net.dorbetix.dicing.ui.intro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the whole intro has played, the tutorial is finished: the pulse starts and a tap
 * completes it.
 */
final class FinalAnimationListener extends AnimatorListenerAdapter {
    private final IntroActivity activity;

    FinalAnimationListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.viewModel.finishTutorial();
    }
}
