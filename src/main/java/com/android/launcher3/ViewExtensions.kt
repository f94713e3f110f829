/*
 * Small View helpers: copying a TextView's text to the clipboard, two Boolean visibility
 * properties, and a check on whether an intent's package carries the system flag.
 */
package com.android.launcher3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView

/** Puts the text of this TextView on the clipboard. */
fun View.copyTextToClipboard() {
    context.getSystemService(ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText(null, (this as TextView).text))
}

var View.gone: Boolean
    get() = visibility == View.GONE
    set(value) {
        // False makes the view VISIBLE, so an INVISIBLE view does not stay invisible; an INVISIBLE
        // view also reads false.
        visibility = if (value) View.GONE else View.VISIBLE
    }

var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Whether the package that [intent] opens is part of the system image. */
fun isSystemApp(context: Context, intent: Intent?): Boolean {
    // A null intent, an intent with no component, or a package that isn't installed all count as
    // not a system app.
    val packageName = intent?.component?.packageName ?: return false
    return try {
        context.packageManager.getApplicationInfo(packageName, 0).flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
