/*
 * Prepares the restore screen for one backup source. It copies the source into an internal file,
 * shows that file as the preview image, then asks which of three entries (wallpaper, preferences,
 * database) the source contains. The three results are stored as flags on the activity and drive
 * the checkboxes. The file and content-resolver work runs on the caller's dispatcher, and only
 * view changes switch to the main thread. If no entry is found, or any step throws IOException,
 * the user gets a toast and the activity closes.
 */
package com.android.launcher3

import android.util.Log
import android.widget.Toast
import androidx.core.net.toUri
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.R
import projekt.launcher.activities.backupreset.RestoreActivity

class LoadItemCoroutine(private val activity: RestoreActivity, private val source: BackupSource) {
    suspend fun run() {
        try {
            val wallpaper: File = Utils.copyFileToInternal(activity, source)

            // Show the preview image
            withContext(Dispatchers.Main) {
                RestoreActivity.getBinding(activity).wallpaper.setImageURI(wallpaper.toUri())
                // The enter transition is resumed only after the preview image has been set.
                activity.startPostponedEnterTransition()
            }

            activity.restoreWallpaper = Utils.queryImportTarget(activity.contentResolver,
                    source, "wallpaper.png")

            activity.restorePreferences = Utils.queryImportTarget(activity.contentResolver,
                    source, "projekt.launcher_preferences.xml")

            activity.restoreDatabase = Utils.queryImportTarget(activity.contentResolver, source,
                    "launcher.db")

            withContext(Dispatchers.Main) {
                // Each checkbox is both enabled and pre-checked from the same flag, so an entry
                // missing from the backup can't be selected.
                RestoreActivity.getBinding(activity).checkboxWallpaper.isEnabled = activity.restoreWallpaper
                RestoreActivity.getBinding(activity).checkboxSettings.isEnabled = activity.restorePreferences
                RestoreActivity.getBinding(activity).checkboxHomescreen.isEnabled = activity.restoreDatabase

                RestoreActivity.getBinding(activity).checkboxWallpaper.isChecked = activity.restoreWallpaper
                RestoreActivity.getBinding(activity).checkboxSettings.isChecked = activity.restorePreferences
                RestoreActivity.getBinding(activity).checkboxHomescreen.isChecked = activity.restoreDatabase

                RestoreActivity.setLoading(activity, false)

                // File was not a valid backup
                if (!activity.restoreWallpaper && !activity.restorePreferences && !activity.restoreDatabase) {
                    Toast.makeText(activity, R.string.backup_reset_restore_invalid, Toast.LENGTH_SHORT).show()
                    activity.finishAfterTransition()
                }
            }
        } catch (e: IOException) {
            Log.e("Restore", "Failed to load item", e)
            // The toast and finish must run on the main thread, just as on the success path.
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, R.string.backup_reset_restore_invalid, Toast.LENGTH_SHORT).show()
                activity.finishAfterTransition()
            }
        }
    }
}
