/*
 * Runs the intro's reveal sequence from the Lottie animation's lifecycle. While the animation
 * plays, only the icon is shown. When it ends, the icon is hidden and the welcome screen and three
 * description lines fade in together. Two seconds after the end, first start is marked done in
 * preferences and IntroCompleteRunnable runs 200 ms later. Cancel and repeat do nothing.
 */
package projekt.launcher.activities;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.android.launcher3.IntroCompleteRunnable;

import projekt.launcher.App;

public final class WelcomeAnimatorListener implements Animator.AnimatorListener {
    public final LottieAnimationView view;
    public final IntroActivity activity;

    public WelcomeAnimatorListener(LottieAnimationView view, IntroActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Hides the welcome screen so only the icon is visible while the animation plays.
        activity.binding.welcomeIcon.setVisibility(View.VISIBLE);
        activity.binding.welcomeScreen.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.binding.welcomeIcon.setVisibility(View.GONE);
        activity.binding.welcomeScreen.setVisibility(View.VISIBLE);

        // Fades from fully transparent to opaque, slowing toward the end.
        AlphaAnimation animation1 = new AlphaAnimation(0, 1);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(1000);
        activity.binding.welcomeScreen.setAnimation(animation1);

        activity.binding.description1.setVisibility(View.VISIBLE);
        // Each view gets its own animation instance.
        animation1 = new AlphaAnimation(0, 1);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(1000);
        activity.binding.description1.setAnimation(animation1);

        activity.binding.description2.setVisibility(View.VISIBLE);
        animation1 = new AlphaAnimation(0, 1);
        animation1.setInterpolator(new DecelerateInterpolator());
        // All fades start together, so the longer durations stagger when they finish: 1, 1, 2 and
        // 3 seconds.
        animation1.setDuration(2000);
        activity.binding.description2.setAnimation(animation1);

        activity.binding.description3.setVisibility(View.VISIBLE);
        animation1 = new AlphaAnimation(0, 1);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(3000);
        activity.binding.description3.setAnimation(animation1);

        // The 2000 ms timer runs alongside the fades, so the 3000 ms fade of description3 is still
        // running when it fires. Completion starts about 2.2 s after the animation ends.
        view.postDelayed(() -> {
            SharedPreferences.Editor editor = App.Companion.getPrefs().edit();
            // Writing false records that the intro has been shown; apply saves it in the
            // background.
            editor.putBoolean("pref_first_start", false);
            editor.apply();
            activity.binding.getRoot().postDelayed(new IntroCompleteRunnable(activity), 200);
        }, 2000);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
