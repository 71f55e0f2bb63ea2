package net.dorbetix.dicing.ui.intro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import net.dorbetix.dicing.R;

/**
 * After the second turn the second face is hidden; it gets the face that the last turn shows.
 */
final class SecondStageAnimationListener extends AnimatorListenerAdapter {
    private final IntroActivity activity;

    SecondStageAnimationListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.secondFace.setImageResource(R.drawable.dice_six);
    }
}
