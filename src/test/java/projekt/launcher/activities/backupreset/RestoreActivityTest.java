/*
 * Builds backup zips on disk and opens each one through a VIEW intent, as a file manager would. It
 * then checks which parts RestoreActivity offers, what it restores and when it gives up. The
 * activity reads the file while its loading view shows, so each step polls the main looper with
 * await until the expected state appears.
 */
package projekt.launcher.activities.backupreset;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.android.launcher3.ActivityRestoreBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import projekt.launcher.App;

/**
 * Native graphics mode lets the bytes stored as wallpaper.png decode into a real drawable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestoreActivityTest {
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    /**
     * Preferences XML with a single boolean, restored, set to true; the test checks this value
     * after the restore.
     */
    private static final byte[] PREFS = "<map><boolean name=\"restored\" value=\"true\" /></map>".getBytes();

    private static File zip(String... names) throws Exception {
        File file = File.createTempFile("backup", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // wallpaper.png gets the image bytes and any .xml file gets the preferences map.
                // Other entries get their own name as content, so a restored file can be compared
                // against its name.
                out.write(name.equals("wallpaper.png") ? PNG : name.endsWith(".xml") ? PREFS : name.getBytes());
            }
        }
        return file;
    }

    /** Opens the file as a file manager would: a VIEW intent for a zip. */
    private static RestoreActivity open(File file) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/zip");
        // The manifest must route a zip VIEW intent to RestoreActivity.
        ActivityInfo info = App.instance.getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(RestoreActivity.class.getName(), info.name);
        RestoreActivity activity = Robolectric.buildActivity(RestoreActivity.class, view).setup().get();
        // Waits until the activity either finishes on a bad file or hides its loading view after
        // reading the parts.
        await(() -> activity.isFinishing() || RestoreActivity.getBinding(activity).loading.getVisibility() == View.GONE);
        return activity;
    }

    private static void await(BooleanSupplier done) {
        // Up to 500 rounds of idling the looper and sleeping 10 ms, about five seconds, then fails
        // if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void restoresCheckedParts() throws Exception {
        RestoreActivity activity = open(zip("wallpaper.png", "projekt.launcher_preferences.xml", "launcher.db"));
        ActivityRestoreBinding binding = RestoreActivity.getBinding(activity);
        assertNotNull(binding.wallpaper.getDrawable());
        // Every part found in the zip starts checked.
        assertTrue(binding.checkboxWallpaper.isChecked() && binding.checkboxSettings.isChecked() && binding.checkboxHomescreen.isChecked());
        // Robolectric 4.18.1 cannot load WallpaperManager at SDK 35 (its shadow names an SDK 36 class).
        binding.checkboxWallpaper.setChecked(false);
        binding.backupApply.performClick();
        // Applying shows progress and locks the checkboxes until the restore ends.
        assertEquals(View.VISIBLE, binding.backupProgress.getVisibility());
        assertFalse(binding.checkboxWallpaper.isEnabled());
        await(activity::isFinishing);
        // When the restore is done, the apply button is back and the checkboxes are enabled again.
        assertEquals(View.VISIBLE, binding.backupApply.getVisibility());
        assertTrue(binding.checkboxWallpaper.isEnabled());
        // The restored preferences land in the live store that App.getPrefs reads.
        assertTrue(App.getPrefs().prefs.getBoolean("restored", false));
        // launcher.db is copied to the database path with its contents unchanged.
        assertEquals("launcher.db", new String(Files.readAllBytes(activity.getDatabasePath("launcher.db").toPath())));
    }

    @Test
    public void enablesOnlyThePartsHeld() throws Exception {
        // Entries other than the known parts are ignored.
        RestoreActivity activity = open(zip("launcher.db", "other.txt"));
        ActivityRestoreBinding binding = RestoreActivity.getBinding(activity);
        assertTrue(binding.checkboxHomescreen.isEnabled() && binding.checkboxHomescreen.isChecked());
        assertFalse(binding.checkboxWallpaper.isEnabled() || binding.checkboxWallpaper.isChecked());
        assertFalse(binding.checkboxSettings.isEnabled() || binding.checkboxSettings.isChecked());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rejectsFilesWithoutPartsAndUnreadableFiles() throws Exception {
        // A zip with no known part and a path that cannot be read end the same way, with a toast
        // and the activity finishing.
        for (File file : new File[] {zip("other.txt"), new File("/nonexistent/backup.zip")}) {
            // Clears the previous toast so each file's message is checked on its own.
            ShadowToast.reset();
            assertTrue(open(file).isFinishing());
            assertEquals("This file is not a valid backup", ShadowToast.getTextOfLatestToast());
        }
    }
}
