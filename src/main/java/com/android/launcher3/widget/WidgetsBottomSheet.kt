package com.android.launcher3.widget

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A sheet about one item, shown over the launcher at the bottom of its content view until closed.
 */
open class WidgetsBottomSheet(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    protected val mLauncher: Launcher = Launcher.getLauncher(context)

    open fun populateAndShow(itemInfo: ItemInfo) {
        // Full width, as tall as its content, pinned to the bottom of the activity's content view.
        mLauncher.findViewById<ViewGroup>(android.R.id.content).addView(this,
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Called right after the sheet is attached, so subclasses fill it in once it is shown.
        onWidgetsBound()
    }

    open fun onWidgetsBound() {}

    /**
     * Removes the sheet at once whatever animate is, and does nothing while it has no parent.
     */
    fun close(animate: Boolean) {
        (parent as ViewGroup?)?.removeView(this)
    }

    /** The package that installed [packageName]; "null" when none is recorded or it is not installed. */
    protected fun PackageManager.getInstallerPackageNameOrNullString(packageName: String): String = try {
        getInstallerPackageName(packageName) ?: "null"
    } catch (e: IllegalArgumentException) {
        "null"
    }

    /** Shows the item's app icon, or [fallback] when the app is unknown, then hides [loading]. */
    protected suspend fun loadAppIcon(loading: View, fallback: Drawable?, launcher: Launcher, itemInfo: ItemInfo, icon: ImageView) {
        icon.setImageDrawable(withContext(Dispatchers.IO) {
            try {
                // Runs on the IO dispatcher and the drawable is set back on the caller's context.
                // The item needs a target component, and only NameNotFoundException falls back.
                launcher.packageManager.getApplicationIcon(itemInfo.targetComponent!!.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                fallback
            }
        })
        // Hidden only after the icon is set.
        loading.visibility = View.GONE
    }
}
