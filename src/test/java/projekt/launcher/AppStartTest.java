package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.airbnb.lottie.LottieTask;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import projekt.launcher.activities.IntroActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsTheIntroOverTheLauncherOnce() throws Exception {
        LottieTask.EXECUTOR = Runnable::run;
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, main).setup().get();
        assertSame(launcher, LauncherAppState.getInstanceNoCreate().launcher);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(IntroActivity.class, started).setup().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(intro.isFinishing());
        assertFalse(launcher.isFinishing());
        assertFalse(App.getPrefs().prefs.getBoolean("pref_first_start", true));

        Robolectric.buildActivity(Launcher.class, main).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
