/*
 * Registers fake apps with the Robolectric LauncherApps shadow, so pages that list launchable
 * activities have entries to show. Each app is added for the current user, and repeated calls add
 * further entries.
 */
package projekt.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Installs a launcher activity pkg/pkg.Main, labelled with its package, for each package. */
public final class TestApps {

    public static void add(String... pkgs) {
        Context c = RuntimeEnvironment.getApplication();
        for (String pkg : pkgs) {
            ActivityInfo ai = new ActivityInfo();
            ai.packageName = pkg;
            ai.name = pkg + ".Main";
            ai.nonLocalizedLabel = pkg;
            ai.applicationInfo = new ApplicationInfo();
            ai.applicationInfo.packageName = pkg;
            // Platform wrapper for an activity; the app is reported as not loading, with full
            // progress.
            Object in = new LauncherActivityInfoInternal(ai, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle());
            // ReflectionHelpers calls the LauncherActivityInfo constructor that takes a Context
            // and this wrapper, passing the application context.
            shadowOf(c.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, c), ClassParameter.from(LauncherActivityInfoInternal.class, in)));
        }
    }
}
