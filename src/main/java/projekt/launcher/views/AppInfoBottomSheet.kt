/*
 * Builds the app info sheet for a launcher item: populateAndShow fills rows for installer,
 * version, uninstall, checksum, storage and settings from the package manager and wires each row's
 * click action. Rows that can be read at once are set directly, while the APK hash, the storage
 * query and the icon load run as coroutines on a scope tied to one supervisor job. That job is
 * cancelled when the view leaves the window, which stops any of that work still running. Size text
 * comes from the private toSizeString helper, which formats byte counts in steps of 1024.
 */
package projekt.launcher.views

import android.app.usage.StorageStatsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.launcher3.AppInfo
import com.android.launcher3.IntentItemInfo
import com.android.launcher3.ItemInfo
import com.android.launcher3.PendingItemInfo
import com.android.launcher3.ShortcutInfo
import com.android.launcher3.WidgetItemInfo
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.copyTextToClipboard
import com.android.launcher3.gone
import com.android.launcher3.isSystemApp
import com.android.launcher3.visibleOrGone
import com.android.launcher3.widget.WidgetsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projekt.launcher.App
import projekt.launcher.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.ln
import kotlin.math.pow

/**
 * Extends the widgets sheet and is itself a CoroutineScope whose context runs on the main
 * dispatcher under job.
 */
class AppInfoBottomSheet(context: Context, attrs: AttributeSet) :
    WidgetsBottomSheet(context, attrs, 0), CoroutineScope {

    /**
     * A SupervisorJob, so one failing child coroutine does not cancel its siblings; the
     * CoroutineScope context and scope below both share it.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Built from coroutineContext when the view is constructed, so its job is the same job and the
     * cancel in onDetachedFromWindow stops every coroutine launched through it.
     */
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Left empty, so binding widgets does nothing in this sheet.
     */
    override fun onWidgetsBound() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the hash, storage and icon coroutines; anything launched on scope after this
        // starts already cancelled.
        job.cancel()
    }

    /**
     * Precondition: itemInfo.targetComponent must be non-null, since the !! here and in the
     * settings click throw otherwise; its package name keys every lookup below.
     */
    override fun populateAndShow(itemInfo: ItemInfo) {
        super.populateAndShow(itemInfo)
        val entryPackageName = itemInfo.targetComponent!!.packageName
        findViewById<TextView>(R.id.title).text = itemInfo.title
        findViewById<TextView>(R.id.packageName).apply {
            // With the preference on, the row shows the flattened component, package and class
            // joined by a slash; otherwise only the package name.
            text = if (App.prefs().prefs
                    .getBoolean("show_component_names_in_info", false)) itemInfo.targetComponent!!.flattenToString()
            else entryPackageName
            setOnClickListener { it.copyTextToClipboard() }
        }

        // App installer
        val installedBy = findViewById<View>(R.id.installed_by)
        val installedByTitle = installedBy.findViewById<TextView>(android.R.id.title)
        val installedByText = installedBy.findViewById<TextView>(android.R.id.summary)
        val pm = context.packageManager
        // The result counts as no installer when empty or the literal text null, which sends
        // control to the else branch at the end.
        val installer = pm.getInstallerPackageNameOrNullString(entryPackageName)
        val systemApp = isSystemApp(context, pm.getLaunchIntentForPackage(entryPackageName))
        if (installer.isNotEmpty() && installer != "null") {
            try {
                // Looking up the installer itself gives its label; if the installer package is not
                // installed, NameNotFoundException hides the whole row.
                val info = pm.getApplicationInfo(installer, 0)
                installedByText.text = info.loadLabel(pm)
                installedBy.visibility = VISIBLE

                // Only this installer gets a click action, which opens the app's store page
                // through an ACTION_VIEW intent in a new task and closes the sheet; every other
                // installer leaves the row not clickable.
                if (installer == "com.android.vending") {
                    installedBy.setOnClickListener {
                        try {
                            // Play Store to update application
                            val launchIntent = pm.getLaunchIntentForPackage(entryPackageName)
                            if (launchIntent != null) {
                                val component = launchIntent.component
                                if (component != null) {
                                    // The store intent is built only when the app has a launch
                                    // intent with a component, so apps without a launcher activity
                                    // get no action on click.
                                    mLauncher.runForComponent(component) {
                                        val launcherApps =
                                            LauncherAppsCompat.getInstance(context)
                                        val updateIntent =
                                            Intent().setAction(Intent.ACTION_VIEW)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                .setData(Uri.parse("https://play.google.com/store/apps/details?id=$entryPackageName"))
                                        context.startActivity(updateIntent)
                                        close(true)
                                    }
                                }
                            }
                        } catch (e: ActivityNotFoundException) {
                            // Nothing to open
                        }
                    }
                    // A system app with this installer is shown with the updated-by title instead
                    // of installed-by.
                    if (systemApp) installedByTitle.text = context.getString(R.string.updated_by_preference_title)
                } else installedBy.setClickable(false)
            } catch (e: PackageManager.NameNotFoundException) {
                installedBy.visibility = GONE
            }
        } else {
            // With no installer recorded, the summary says system or adb according to the
            // system-app check; the row's visibility is left as the layout sets it.
            installedByText.text = context.getString(
                if (systemApp) R.string.installed_by_system else R.string.installed_by_adb)
        }

        // App version
        val appVersion = findViewById<View>(R.id.version)
        val appVersionText = appVersion.findViewById<TextView>(android.R.id.summary)
        try {
            // The code comes from longVersionCode on API 28 and later and from the int versionCode
            // before, so the format always receives versionName and a Long.
            val info = pm.getPackageInfo(entryPackageName, 0)
            val text = context.getString(R.string.version_preference_message)
            appVersionText.text =
                String.format(text, info.versionName, Build.VERSION.SDK_INT.let {
                    if (it >= Build.VERSION_CODES.P) info.longVersionCode
                    else info.versionCode.toLong()
                })
            appVersion.visibility = VISIBLE
            appVersion.setOnClickListener { v ->
                v.findViewById<View>(android.R.id.summary).copyTextToClipboard()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            appVersion.visibility = GONE
        }

        // Uninstall button
        val uninstall = findViewById<View>(R.id.uninstall)
        try {
            val info = pm.getApplicationInfo(entryPackageName, 0)
            // The button shows only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is set,
            // as for a plain user-installed app; a missing package hides it.
            uninstall.visibility = if ((info.flags and
                (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or ApplicationInfo.FLAG_SYSTEM)) == 0
            ) VISIBLE else GONE
        } catch (e: PackageManager.NameNotFoundException) {
            uninstall.visibility = GONE
        }
        // The listener is set even when the button is hidden; it requests deletion via
        // ACTION_DELETE with a package: URI and closes the sheet.
        uninstall.setOnClickListener {
            val intent =
                Intent(Intent.ACTION_DELETE, Uri.parse("package:$entryPackageName"))
            context.startActivity(intent)
            close(true)
        }

        // MD5 and Storage Usage
        val fingerprint = findViewById<View>(R.id.fingerprint)
        val fingerprintSummary = fingerprint.findViewById<TextView>(android.R.id.summary)

        val storage = findViewById<View>(R.id.storage)
        val storageSummary = storage.findViewById<TextView>(android.R.id.summary)

        // Runs on the main dispatcher; only the hashing and the storage query switch to IO, so
        // views are always touched on the main thread.
        scope.launch {
            try {
                val app = context.packageManager.getApplicationInfo(entryPackageName, 0)
                // sourceDir is the base APK path; that file is both hashed and measured for the
                // size text.
                val sourceFile = File(app.sourceDir)

                // A null result from any failure below clears the summary text but does not stop
                // the row from being shown.
                fingerprintSummary?.text = withContext(Dispatchers.IO) {
                    val digest = try {
                        MessageDigest.getInstance("MD5")
                    } catch (e: NoSuchAlgorithmException) {
                        Log.e("MD5", "Exception while getting digest", e)
                        return@withContext null
                    }

                    val inputStream = try {
                        FileInputStream(sourceFile)
                    } catch (e: FileNotFoundException) {
                        Log.e("MD5", "Exception while getting FileInputStream", e)
                        return@withContext null
                    }

                    // Update digest with 8K chunks until end of file
                    val buffer = ByteArray(8192)
                    var read: Int
                    try {
                        // read returns -1 at end of file, which ends the loop; a zero-byte read
                        // would end it too.
                        while (inputStream.read(buffer).also { read = it } > 0) {
                            digest.update(buffer, 0, read)
                        }
                        val md5sum = digest.digest()
                        // BigInteger with signum 1 reads the digest as positive, and toString(16)
                        // drops leading zeros, so %32s padding plus the space-to-zero swap
                        // restores all 32 digits; a digest starting with byte 0x0a yields 31
                        // digits and gets one leading 0.
                        String.format("%32s", BigInteger(1, md5sum).toString(16))
                            .replace(' ', '0')
                    } catch (e: IOException) {
                        // A read error leaves the summary empty, as the failures above do.
                        Log.e("MD5", "Unable to process file for MD5", e)
                        null
                    } finally {
                        // Closing runs whether hashing succeeded or not, and a close failure is
                        // only logged so the computed result still returns.
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                            Log.e("MD5", "Exception on closing MD5 input stream", e)
                        }
                    }
                }

                // The row becomes visible and copyable once hashing finishes, even when the
                // summary came back null.
                if (fingerprint != null) {
                    fingerprint.setOnClickListener { fingerprintSummary.copyTextToClipboard() }
                    fingerprint.visibility = VISIBLE
                }

                // The data size is the system's count for the app; reading it for another app takes
                // usage access, and without it the row stays hidden. The query can be slow, so it
                // runs on the IO dispatcher as the hashing does.
                val dataSize = withContext(Dispatchers.IO) {
                    try {
                        // The query uses the app's storage volume and the item's user profile; its
                        // NameNotFoundException passes out of withContext to the outer catch,
                        // which hides both rows, including a fingerprint row already shown.
                        context.getSystemService(StorageStatsManager::class.java)
                            .queryStatsForPackage(app.storageUuid, entryPackageName, itemInfo.user).dataBytes
                    } catch (e: SecurityException) {
                        null
                    } catch (e: IOException) {
                        null
                    }
                }
                if (storageSummary != null && dataSize != null) {
                    val text = context.getString(R.string.storage_preference_message)
                    // The first argument is the APK file size, the second the app's data bytes;
                    // for example 52428800 and 2048 become 50.0 MiB and 2.0 KiB.
                    storageSummary.text =
                        String.format(text, sourceFile.length().toSizeString(), dataSize.toSizeString())
                }
                storage?.visibleOrGone = dataSize != null
            } catch (e: PackageManager.NameNotFoundException) {
                // Show nothing
                fingerprint?.gone = true
                storage?.gone = true
            }
        }

        // Settings button
        findViewById<View>(R.id.open_in_system_settings).setOnClickListener {
            // All work of the settings button runs in the block given to
            // mLauncher.runForComponent, and the sheet closes at its end whichever branch ran.
            mLauncher.runForComponent(itemInfo.targetComponent!!) {
                val launcher =
                    context.packageManager
                val pi = LauncherAppsCompat.getInstance(context)
                if (itemInfo is IntentItemInfo) {
                    // Items that carry their own intent are started directly
                    context.startActivity(itemInfo.getIntent(context))
                } else {
                    // Otherwise show the system details page for the component
                    val app =
                        if (itemInfo is AppInfo) itemInfo.componentName
                        else if (itemInfo is ShortcutInfo) itemInfo.targetComponent
                        else if (itemInfo is PendingItemInfo) itemInfo.componentName
                        else if (itemInfo is WidgetItemInfo) itemInfo.providerName
                        else null
                    if (app != null) {
                        try {
                            // Both exceptions are handled alike with a short toast and a log
                            // entry, after which the sheet still closes.
                            pi.showAppDetailsForProfile(app, itemInfo.user, null, null)
                        } catch (e: SecurityException) {
                            Toast.makeText(context,
                                R.string.activity_not_found,
                                Toast.LENGTH_SHORT).show()
                            Log.e("PackageManagerHelper", "Unable to launch settings", e)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(context,
                                R.string.activity_not_found,
                                Toast.LENGTH_SHORT).show()
                            Log.e("PackageManagerHelper", "Unable to launch settings", e)
                        }
                    }
                }
                close(true)
            }
        }

        scope.launch {
            val icon = findViewById<ImageView>(R.id.app_icon)
            val loading = findViewById<View>(R.id.loading)
            withContext(Dispatchers.Main) {
                // loadAppIcon receives the loading view and the icon view; the coroutine already
                // runs on Main, so this withContext keeps the same dispatcher.
                loadAppIcon(loading, null, mLauncher, itemInfo, icon)
            }
        }
    }

    companion object {
        /**
         * Counts below 1024, negatives included, print as plain bytes; larger ones take exp as the
         * whole number of 1024 steps from natural logs, divide by 1024^exp and pick the prefix at
         * exp - 1 with an i suffix in Locale.US. So 1536 gives exp 1 and 1.5 KiB, and
         * Long.MAX_VALUE gives exp 6 and 8.0 EiB, the last prefix.
         */
        private fun Long.toSizeString(): String = if (this < 1024) {
                "$this B"
            } else {
                val exp = (ln(toDouble()) / ln(1024.0)).toInt()
                String.format(
                    Locale.US, "%.1f %sB", this / 1024.0.pow(exp.toDouble()), "KMGTPE"[exp - 1].toString() + "i")
            }
    }
}
