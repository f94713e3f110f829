/*
 * Shows a full-screen welcome screen with a Lottie animation. When the animation finishes,
 * WelcomeAnimatorListener takes over: it reveals the text and later completes the intro. The
 * binding field is public so that listener can switch the visibility of the views it holds.
 */
package projekt.launcher.activities;

import android.os.Bundle;
import android.view.View;

import com.android.launcher3.ActivityIntroBinding;
import com.android.launcher3.BaseActivity;

import projekt.launcher.R;

public final class IntroActivity extends BaseActivity {

    public ActivityIntroBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags are ORed into the current flags so existing ones are kept. Content is laid out
        // behind the status and navigation bars, and both bars are hidden.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE);

        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title string is a format string with the app name filled into it.
        binding.title.setText(String.format(getString(R.string.intro_slide_title), getString(R.string.app_name)));
        binding.animationView.setAnimation(R.raw.welcome_icon);
        binding.animationView.setSpeed(1.2f);
        // The listener is attached before playAnimation so it receives the start event.
        binding.animationView.addAnimatorListener(new WelcomeAnimatorListener(binding.animationView, this));
        binding.animationView.playAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the intro is running.
    }
}
