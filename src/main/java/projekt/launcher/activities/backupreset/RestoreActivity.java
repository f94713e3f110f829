/*
 * Shows what the backup in the intent's data holds and copies the checked parts back into place.
 * onCreate starts a loader on the IO dispatcher, and helpers reach the binding and the loading
 * indicator through the static accessors. Tapping apply reads the three checkboxes. A background
 * thread then restores the wallpaper, the preferences and the home screen database, in that order.
 * Back on the UI thread, the activity finishes.
 */
package projekt.launcher.activities.backupreset;

import android.app.WallpaperManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.android.launcher3.ActivityRestoreBinding;
import com.android.launcher3.BackupSource;
import com.android.launcher3.BackupViewUpdater;
import com.android.launcher3.BaseActivity;
import com.android.launcher3.LoadItemCoroutine;
import com.android.launcher3.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import projekt.launcher.R;

/**
 * Opened on a backup zip (the intent's data): shows what it holds and restores the checked parts.
 */
public final class RestoreActivity extends BaseActivity {
    /**
     * Shared preferences name. With ".xml" added it names the backup part and the file under
     * shared_prefs, and on its own it is passed to getSharedPreferences.
     */
    private static final String PREFERENCES = "projekt.launcher_preferences";

    public boolean restoreWallpaper;
    public boolean restorePreferences;
    public boolean restoreDatabase;
    private ActivityRestoreBinding binding;

    public static ActivityRestoreBinding getBinding(RestoreActivity activity) {
        return activity.binding;
    }

    public static void setLoading(RestoreActivity activity, boolean loading) {
        activity.binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRestoreBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        postponeEnterTransition();
        binding.backupApply.setOnClickListener(v -> restore());
        LoadItemCoroutine loader = new LoadItemCoroutine(this, new BackupSource(getIntent().getData()));
        // Runs the loader's suspend run on the IO dispatcher in the lifecycle scope, so it is
        // cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> loader.run(continuation));
    }

    private void restore() {
        // The checkbox states are read here on the UI thread, before the worker starts, so the
        // worker never touches views.
        boolean wallpaper = binding.checkboxWallpaper.isChecked();
        boolean settings = binding.checkboxSettings.isChecked();
        boolean homescreen = binding.checkboxHomescreen.isChecked();
        new BackupViewUpdater(this, true).run();
        // File copies and WallpaperManager.setStream block, so they run off the UI thread.
        new Thread(() -> {
            // One IOException stops the parts after it. For example, a failed wallpaper read skips
            // both the preferences and the database, while the parts already written stay written.
            try {
                if (wallpaper) {
                    try (InputStream in = new FileInputStream(Utils.backupPart(this, "wallpaper.png"))) {
                        WallpaperManager.getInstance(this).setStream(in);
                    }
                }
                if (settings) {
                    copyPart(PREFERENCES + ".xml", new File(getDataDir(), "shared_prefs/" + PREFERENCES + ".xml"));
                    // Drops the preferences held in memory for those of the restored file.
                    getSharedPreferences(PREFERENCES, MODE_MULTI_PROCESS);
                }
                if (homescreen) {
                    // deleteDatabase also removes the database's journal and WAL files, so none of
                    // the old ones sit next to the copied file.
                    SQLiteDatabase.deleteDatabase(getDatabasePath("launcher.db"));
                    copyPart("launcher.db", getDatabasePath("launcher.db"));
                }
            } catch (IOException e) {
                runOnUiThread(() -> Toast.makeText(this, R.string.backup_reset_restore_failed, Toast.LENGTH_SHORT).show());
            }
            // Runs after a failed restore too, once the toast is queued, so the activity still
            // closes.
            runOnUiThread(() -> {
                new BackupViewUpdater(this, false).run();
                finishAfterTransition();
            });
        }).start();
    }

    private void copyPart(String part, File target) throws IOException {
        // Creates a missing parent directory, for example shared_prefs before the app has ever
        // saved a preference.
        target.getParentFile().mkdirs();
        Files.copy(Utils.backupPart(this, part).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
