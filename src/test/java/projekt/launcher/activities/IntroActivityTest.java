/*
 * Runs IntroActivity on a paused choreographer, so its animation advances only as the test moves
 * the main looper clock. The tests then check which views show at each stage, and that the intro
 * clears pref_first_start before finishing.
 */
package projekt.launcher.activities;

import static org.junit.Assert.*;

import android.view.View;

import com.airbnb.lottie.LottieTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import projekt.launcher.App;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /** Idles in steps, so the paused choreographer's frames run as the clock goes. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            // Stepping 100 ms at a time lets each frame callback run before the next one is due,
            // instead of jumping the clock past them.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void introPlaysThenClearsFirstStartAndFinishes() {
        // Lottie loads its composition inline on the calling thread instead of on a background
        // pool.
        LottieTask.EXECUTOR = Runnable::run;
        ShadowChoreographer.setPaused(true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals("Welcome to Launcher", intro.binding.title.getText().toString());
        idle(1500);
        assertEquals(View.GONE, intro.binding.welcomeIcon.getVisibility());
        assertEquals(View.VISIBLE, intro.binding.description3.getVisibility());
        // Back is ignored while the intro plays.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        // About 3.7 seconds in total, enough for the intro to store false and finish.
        idle(2200);
        assertFalse(App.getPrefs().prefs.getBoolean("pref_first_start", true));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void kustomFinishesAtOnce() {
        // The activity is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(KustomAutoFinishActivity.class).setup().get().isFinishing());
    }
}
