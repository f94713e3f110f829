/*
 * Robolectric tests for AppInfoBottomSheet, shown inside a Launcher activity. show installs a fake
 * package into the shadow package manager with a three-byte temp apk, 2048 data bytes of storage
 * stats, a launcher activity and an installer name, then inflates the sheet and calls
 * populateAndShow. The Launcher is built on the first call and reused for later calls in the same
 * test, so one test can install several packages. Storage and fingerprint rows fill in
 * asynchronously and are polled for.
 */
package projekt.launcher.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import projekt.launcher.App;
import projekt.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class AppInfoBottomSheetTest {
    private Launcher launcher;

    private AppInfoBottomSheet show(String pkg, int flags, String installer) throws Exception {
        // pref_first_start is set to false before the Launcher is built, so the activity is
        // created with it already stored as false.
        if (launcher == null) {
            App.getPrefs().prefs.edit().putBoolean("pref_first_start", false).commit();
            launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        }
        // The apk content "abc" fixes both the "App 3 B" size and the expected fingerprint text.
        File apk = File.createTempFile("base", ".apk");
        Files.write(apk.toPath(), "abc".getBytes());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.2";
        info.setLongVersionCode(7);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk.getPath();
        // dataDir points at the temp folder. The reported data size comes from the registered
        // StorageStats, not from this folder.
        info.applicationInfo.dataDir = apk.getParent();
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(launcher.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        // 2048 bytes is exactly 2 KiB, shown as "2.0 KiB".
        stats.dataBytes = 2048;
        shadowOf(launcher.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(cn, filter);
        // A null installer means nothing is recorded, which the second test uses to reach its
        // fallback labels.
        launcher.getPackageManager().setInstallerPackageName(pkg, installer);
        AppInfo item = new AppInfo();
        item.title = "Example";
        item.componentName = cn;
        item.user = Process.myUserHandle();
        AppInfoBottomSheet sheet = (AppInfoBottomSheet) LayoutInflater.from(launcher).inflate(R.layout.app_info_bottom_sheet, null);
        sheet.populateAndShow(item);
        return sheet;
    }

    private static String summary(View sheet, int row) {
        return ((TextView) sheet.findViewById(row).findViewById(android.R.id.summary)).getText().toString();
    }

    @Test
    public void showsAppFromPlayStore() throws Exception {
        // The store package is installed first, so it exists as a package when it is later named
        // as the installer.
        show("com.android.vending", 0, null);
        AppInfoBottomSheet sheet = show("com.example.app", 0, "com.android.vending");
        // populateAndShow attaches the sheet to the activity's content view.
        assertSame(launcher.findViewById(android.R.id.content), sheet.getParent());
        assertEquals("Example", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        assertEquals("1.2 (7)", summary(sheet, R.id.version));
        assertEquals("com.android.vending", summary(sheet, R.id.installed_by));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.uninstall).getVisibility());
        sheet.findViewById(R.id.packageName).performClick();
        assertEquals("com.example.app", launcher.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        // The storage row turns visible only after the background sizes load, so this waits up to
        // 500 rounds of 10 ms, about 5 s.
        for (int i = 0; i < 500 && sheet.findViewById(R.id.storage).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", summary(sheet, R.id.fingerprint));
        assertEquals("App 3 B, data 2.0 KiB", summary(sheet, R.id.storage));
        // Tapping the installer row starts a view of the app's store page and removes the sheet,
        // which leaves its parent null.
        sheet.findViewById(R.id.installed_by).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                shadowOf(launcher).getNextStartedActivity().getDataString());
        assertNull(sheet.getParent());
    }

    @Test
    public void namesSystemOrAdbWhenNoInstallerIsRecorded() throws Exception {
        // With no installer, FLAG_SYSTEM gives "System" and hides uninstall, while a plain app
        // gives "adb" and keeps uninstall visible.
        View system = show("com.example.system", ApplicationInfo.FLAG_SYSTEM, null);
        assertEquals("System", summary(system, R.id.installed_by));
        assertEquals(View.GONE, system.findViewById(R.id.uninstall).getVisibility());
        View user = show("com.example.user", 0, null);
        assertEquals("adb", summary(user, R.id.installed_by));
        assertEquals(View.VISIBLE, user.findViewById(R.id.uninstall).getVisibility());
    }

    @Test
    public void sizeStringAtUnitEdges() throws Exception {
        // toSizeString is private on the Kotlin companion object, so it is reached through
        // reflection and invoked on Companion.
        Method size = AppInfoBottomSheet.Companion.getClass().getDeclaredMethod("toSizeString", long.class);
        size.setAccessible(true);
        // The table checks the edges. 1023 stays in bytes and 1024 becomes 1.0 KiB.
        // Long.MAX_VALUE, just under 8 EiB, prints as "8.0 EiB".
        long[] bytes = {1023, 1024, 1536, 1L << 20, 1L << 30, Long.MAX_VALUE};
        String[] texts = {"1023 B", "1.0 KiB", "1.5 KiB", "1.0 MiB", "1.0 GiB", "8.0 EiB"};
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(texts[i], size.invoke(AppInfoBottomSheet.Companion, bytes[i]));
        }
    }
}
