/*
 * Plays an intro of a logo and a flipping die, then moves on to the main screen, with
 * IntroViewModel deciding when each step happens. onCreate subscribes to the view model's three
 * events, inflates the layout and places the logo. Window focus calls startIntro, whose event
 * posts the main animation 800 ms later. The pulse and finish events start the pulsing view and
 * the switch to MainActivity. logoY is written by positionLogo and read by playIntroAnimations, so
 * the logo must be positioned before the animation runs.
 */
package net.dorbetix.dicing.ui.intro;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import net.dorbetix.dicing.R;
import net.dorbetix.dicing.base.BaseActivity;
import net.dorbetix.dicing.databinding.ActivityIntroBinding;
import net.dorbetix.dicing.ui.common.ActivityInitializer;
import net.dorbetix.dicing.ui.main.MainActivity;

public class IntroActivity extends BaseActivity {
    public IntroViewModelFactory viewModelFactory;
    IntroViewModel viewModel;
    ActivityIntroBinding binding;
    /**
     * Set in positionLogo and reused as the base of the logo's target translation in
     * playIntroAnimations.
     */
    private float logoY;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        context.startActivity(intent);
    }

    private void positionLogo(View logo) {
        int logoSize = getResources().getDimensionPixelSize(R.dimen.intro_logo_size);
        logoY = new LogoPositioner(this).calculateLogoY(logoSize);

        logo.setY(logoY);
    }

    private void navigateToMain() {
        MainActivity.start(this);
        // Zero resources for both enter and exit turn off the window transition, so the main
        // screen replaces the intro with no animation. finish then drops the intro from the back
        // stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private void playIntroAnimations() {
        AnimatorSet animator = new AnimatorSet();

        ImageView logo = binding.logo;
        float currentY = logo.getTranslationY();
        // The logo slides from its current translation to logoY less intro_label_offset while
        // fading in over 400 ms.
        float targetY = logoY - getResources().getDimensionPixelOffset(R.dimen.intro_label_offset);
        ObjectAnimator translation = ObjectAnimator.ofFloat(logo, "translationY", currentY, targetY);
        ObjectAnimator showLogoAnimation = ObjectAnimator.ofFloat(binding.logo, "alpha", 0f, 1f);

        AnimatorSet showLogoAnimator = new AnimatorSet();
        showLogoAnimator.playTogether(translation, showLogoAnimation);
        showLogoAnimator.setDuration(400);

        // Each stage starts the die at 0 and turns it to -90 degrees while one face fades out and
        // the other fades in, both faces turning with it.
        ObjectAnimator dieRotationAnimation1 = ObjectAnimator.ofFloat(binding.die, "rotation", 0f, -90f);
        ObjectAnimator firstFaceRotation = ObjectAnimator.ofFloat(binding.firstFace, "rotation", 0f, -90f);
        ObjectAnimator firstFaceAlpha = ObjectAnimator.ofFloat(binding.firstFace, "alpha", 1f, 0f);
        ObjectAnimator secondFaceRotation = ObjectAnimator.ofFloat(binding.secondFace, "rotation", 0f, -90f);
        ObjectAnimator secondFaceAlpha = ObjectAnimator.ofFloat(binding.secondFace, "alpha", 0f, 1f);
        AnimatorSet faceAnimator1 = new AnimatorSet();
        faceAnimator1.playTogether(dieRotationAnimation1, firstFaceRotation, firstFaceAlpha, secondFaceRotation, secondFaceAlpha);
        faceAnimator1.setDuration(300);
        faceAnimator1.setStartDelay(500);
        faceAnimator1.addListener(new FirstStageAnimationListener(this));

        ObjectAnimator dieRotationAnimation2 = ObjectAnimator.ofFloat(binding.die, "rotation", 0f, -90f);
        // Faces continue from -90 to -180 so their rotation picks up where the first stage left
        // them, and the fades run the opposite way.
        ObjectAnimator firstFaceRotation2 = ObjectAnimator.ofFloat(binding.firstFace, "rotation", -90f, -180f);
        ObjectAnimator firstFaceAlpha2 = ObjectAnimator.ofFloat(binding.firstFace, "alpha", 0f, 1f);
        ObjectAnimator secondFaceRotation2 = ObjectAnimator.ofFloat(binding.secondFace, "rotation", -90f, -180f);
        ObjectAnimator secondFaceAlpha2 = ObjectAnimator.ofFloat(binding.secondFace, "alpha", 1f, 0f);
        AnimatorSet faceAnimator2 = new AnimatorSet();
        faceAnimator2.playTogether(dieRotationAnimation2, firstFaceRotation2, firstFaceAlpha2, secondFaceRotation2, secondFaceAlpha2);
        faceAnimator2.setDuration(300);
        faceAnimator2.setStartDelay(500);
        faceAnimator2.addListener(new SecondStageAnimationListener(this));

        ObjectAnimator dieRotationAnimation3 = ObjectAnimator.ofFloat(binding.die, "rotation", 0f, -90f);
        // The last stage is longer at 500 ms. It turns the faces a further half turn to -360 and
        // fades the die itself out.
        ObjectAnimator firstFaceRotation3 = ObjectAnimator.ofFloat(binding.firstFace, "rotation", -180f, -360f);
        ObjectAnimator firstFaceAlpha3 = ObjectAnimator.ofFloat(binding.firstFace, "alpha", 1f, 0f);
        ObjectAnimator secondFaceRotation3 = ObjectAnimator.ofFloat(binding.secondFace, "rotation", -180f, -360f);
        ObjectAnimator secondFaceAlpha3 = ObjectAnimator.ofFloat(binding.secondFace, "alpha", 0f, 1f);
        ObjectAnimator dieAlpha3 = ObjectAnimator.ofFloat(binding.die, "alpha", 1f, 0f);
        AnimatorSet faceAnimator3 = new AnimatorSet();
        faceAnimator3.playTogether(dieRotationAnimation3, firstFaceRotation3, firstFaceAlpha3, secondFaceRotation3, secondFaceAlpha3, dieAlpha3);
        faceAnimator3.setDuration(500);
        faceAnimator3.setStartDelay(500);

        // Played one after another, the whole sequence lasts 400 + (500+300) + (500+300) +
        // (500+500) = 3000 ms, counting each stage's start delay.
        animator.playSequentially(
                showLogoAnimator,
                faceAnimator1,
                faceAnimator2,
                faceAnimator3);
        animator.addListener(new FinalAnimationListener(this));
        animator.start();
    }

    private void scheduleAnimations() {
        // Posting to the container runs playIntroAnimations on the UI thread 800 ms after the
        // event.
        binding.container.postDelayed(this::playIntroAnimations, 800);
    }

    private void startPulseAnimation() {
        ObjectAnimator pulseAlphaAnimator = ObjectAnimator.ofFloat(binding.pulse, "alpha", 0, 0.5f);
        pulseAlphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        // With REVERSE and 16 repeats each property plays 17 times, going up and then back down in
        // turn.
        pulseAlphaAnimator.setRepeatCount(16);
        ObjectAnimator pulseScaleXAnimator = ObjectAnimator.ofFloat(binding.pulse, "scaleX", 0.8f, 1f);
        pulseScaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseScaleXAnimator.setRepeatCount(16);
        ObjectAnimator pulseScaleYAnimator = ObjectAnimator.ofFloat(binding.pulse, "scaleY", 0.8f, 1f);
        pulseScaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseScaleYAnimator.setRepeatCount(16);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(pulseAlphaAnimator, pulseScaleXAnimator, pulseScaleYAnimator);
        // setDuration on the set gives each child 1300 ms per play, so the pulse runs 17 × 1300 =
        // 22100 ms in total.
        animatorSet.setDuration(400 * 3 + 100);

        animatorSet.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityInitializer(this).apply();

        viewModel = new ViewModelProvider(this, viewModelFactory).get(IntroViewModel.class);
        viewModel.getIntroAnimationEvent().observe(this, v -> scheduleAnimations());
        viewModel.getPulseEvent().observe(this, v -> startPulseAnimation());
        viewModel.getFinishEvent().observe(this, v -> navigateToMain());
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_intro);
        binding.setViewModel(viewModel);

        // Runs in onCreate so logoY is set before playIntroAnimations reads it.
        positionLogo(binding.logo);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times, for example after a dialog closes. startIntro only acts
        // while the state is NOT_STARTED, so the animation is scheduled once.
        if (hasFocus) {
            viewModel.startIntro();
        }
    }
}
