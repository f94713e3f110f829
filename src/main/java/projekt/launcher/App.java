/*
 * Creates one LauncherPrefs when the process starts and keeps it, with the application, in static
 * fields. Any code can reach it through the static getters or through Companion, and each of these
 * reads instance.prefs. None of them may be called before onCreate has run.
 */
package projekt.launcher;

import android.app.Application;

import com.android.launcher3.LauncherPrefs;

/**
 * The application; holds the one LauncherPrefs that every part reaches.
 */
public class App extends Application {

    public static final Companion Companion = new Companion();
    public static App instance;

    public LauncherPrefs prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = new LauncherPrefs(this);
    }

    public static LauncherPrefs getPrefs() {
        return instance.prefs;
    }

    /**
     * Both of these simply forward to getPrefs.
     */
    public static LauncherPrefs getLauncherPrefs() {
        return getPrefs();
    }

    public static LauncherPrefs prefs() {
        return getPrefs();
    }

    /**
     * Lets callers reach the preferences through App.Companion.getPrefs(); it only forwards to the
     * static getter.
     */
    public static final class Companion {
        public LauncherPrefs getPrefs() {
            return App.getPrefs();
        }
    }
}
