/*
 * Starts the Launcher from the package's launch intent. It checks that the Launcher opens
 * IntroActivity on a fresh store, and not once pref_first_start is false, by reading the shadow
 * application's queue of started activities. getNextStartedActivity removes the intent it returns,
 * so the second check sees only what the second launch started.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import projekt.launcher.activities.IntroActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The intro itself, which clears pref_first_start, is IntroActivityTest's. */
    @Test
    public void firstStartShowsTheIntroOverTheLauncherOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // App.instance refers to the application Robolectric created.
        assertSame(app, App.instance);
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, main).setup().get();
        // The launched activity registers itself with LauncherAppState.
        assertSame(launcher, LauncherAppState.getInstanceNoCreate().launcher);
        assertEquals(IntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Committing false to the same store that App.getPrefs reads makes the next launch skip
        // the intro.
        App.getPrefs().prefs.edit().putBoolean("pref_first_start", false).commit();
        Robolectric.buildActivity(Launcher.class, main).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
