package net.dorbetix.dicing.ui.intro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import net.dorbetix.dicing.R;

/**
 * After the first turn the first face is hidden; it gets the face that the second turn shows.
 */
final class FirstStageAnimationListener extends AnimatorListenerAdapter {
    private final IntroActivity activity;

    FirstStageAnimationListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.firstFace.setImageResource(R.drawable.dice_three);
    }
}
