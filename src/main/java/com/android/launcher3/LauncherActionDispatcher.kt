/*
 * Turns a string action key into a launcher behaviour. runAction switches on the key and either
 * drives the running launcher, starts an activity, or calls one of the helper functions below.
 * Most paths find the launcher through LauncherAppState.getInstanceNoCreate and do nothing when it
 * returns no launcher. Some actions need optional capabilities: the accessibility service
 * singleton, an active device admin, or StatusBarManager methods reached by reflection. A handled
 * action is reported through FeatureFlags.recordAction unless the caller says it runs inside the
 * accessibility service.
 */
package com.android.launcher3

import android.accessibilityservice.AccessibilityService
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.RemoteException
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.getSystemService
import com.android.launcher3.views.OptionsPopupView
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.fragments.behaviour.GesturesFragment
import projekt.launcher.utils.services.ProjektAccessibilityService

object LauncherActionDispatcher {

    /**
     * Returns false only for an unknown key, for custom_app without a shortcut, or for custom_app
     * when the package has no launch intent. Every other recognised key returns true even when
     * nothing visible happened, for example all_apps during a long press or show_overview with a
     * null downEvent.
     */
    fun runAction(
        context: Context,
        action: String,
        shortcut: String? = null,
        isLongPressing: Boolean = false,
        downEvent: PointF? = null,
        inAccessibilityService: Boolean = false
    ): Boolean {
        when (action) {
            "default_page" -> {
                LauncherAppState.getInstanceNoCreate().launcher?.workspace?.goToDefaultPage()
            }
            "all_apps" -> {
                // During a long press the key is still counted as handled, but the drawer is not
                // opened.
                if (!isLongPressing) showAllApps()
            }
            "launcher_settings" -> {
                context.startActivity(Intent(context, SettingsActivity::class.java))
            }
            "qs_pulldown" -> expandNotifications()
            "qs_expand" -> expandSettings()
            "app_search" -> {
                if (App.instance.prefs.isAppSearchEnabled) {
                    LauncherAppState.getInstanceNoCreate().launcher?.let {
                        // The state change is animated only when the launcher is started and not
                        // forced invisible. Otherwise the jump to ALL_APPS is immediate.
                        val hasActivityResumed = !it.isForceInvisible && it.isStarted
                        it.stateManager.goToState(LauncherState.ALL_APPS, hasActivityResumed, AppSearchCallback(it))
                    }
                }
            }
            "custom_app" -> {
                // For custom_app, shortcut holds the package name whose launch intent is started.
                if (shortcut == null) return false
                val pm = context.packageManager
                val intent = pm.getLaunchIntentForPackage(shortcut)
                if (intent != null) {
                    // CLEAR_TASK clears the app's existing task, so it opens fresh instead of
                    // returning to its last screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.component?.let {
                        // If the launch intent has no component, nothing is launched, yet the
                        // method still returns true.
                        Launcher.getLauncher(context).launchComponent(it, ComponentLaunchListener(context, intent))
                    }
                } else return false
            }
            "show_recent_apps" -> if (isAccessibilityServiceEnabled(context)) {
                // isAccessibilityServiceEnabled has a side effect. When the service is off, it
                // opens accessibility settings and shows a toast instead of showing recents.
                ProjektAccessibilityService.instance?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
            }
            "edit_page" -> Launcher.getLauncher(context).workspace.let { w ->
                w.editPageOpen = true
                // The flag only takes effect when applyPendingState runs, so the flag must be set
                // first.
                w.applyPendingState()
            }
            "hide_content" -> {
                LauncherAppState.getInstanceNoCreate().launcher?.let { l ->
                    val workspace = l.workspace
                    // Each call toggles every workspace page. Visible contents are hidden, and
                    // hidden or fully transparent contents are shown again.
                    for (i in 0 until workspace.childCount) {
                        val page = workspace.getChildAt(i) as CellLayout
                        val contents = page.contents
                        val isDefaultPage = workspace.currentPage == i
                        // This branch handles contents that are visible and not fully transparent,
                        // so they can be hidden.
                        if (contents.visibility == View.VISIBLE && contents.alpha != 0f) {
                            // Pages whose alpha is between 0 and 1 are skipped and left as they
                            // are. For example, a page at alpha 0.4 keeps that alpha.
                            if (contents.visibility != View.VISIBLE || contents.alpha != 1f) {
                                continue
                            }
                            // Only the current page fades out. ContentsHideAction runs when the
                            // fade ends, and other pages are hidden at once.
                            if (isDefaultPage) {
                                contents.animate().alpha(0f).withEndAction(ContentsHideAction(contents, workspace)).start()
                            } else {
                                contents.alpha = 0f
                                contents.visibility = View.GONE
                                workspace.contentsVisible = false
                            }
                        } else {
                            // This branch handles contents that are gone or at alpha 0. The
                            // current page fades in from 0 to 1, and other pages snap straight to
                            // alpha 1.
                            workspace.contentsVisible = true
                            contents.visibility = View.VISIBLE
                            if (isDefaultPage) {
                                contents.alpha = 0f
                                contents.animate().alpha(1f).start()
                            }
                            else contents.alpha = 1f
                        }
                    }
                }
            }
            "show_iconpack" -> Launcher.getLauncher(context).workspace.let { w ->
                w.openIconPacks = true
                w.applyPendingState()
            }
            "google_page" -> showGooglePage()
            "google_search" -> openGoogleSearch()
            "sesame_search" -> openSesameSearch()
            "assistant" -> AssistantLauncher.launch()
            "lock_screen" -> lockScreen(context)
            "show_overview" -> {
                downEvent?.let {
                    LauncherAppState.getInstanceNoCreate().launcher?.apply {
                        // Open floating views are closed before the options popup is shown at the
                        // touch point.
                        OverlayHelper.closeOpenViews(this, true, 1023)
                        finishAutoCancelActionMode()
                        OptionsPopupView.show(this, it.x, it.y)
                    }
                }
            }
            else -> return false
        }

        // Called only after a key was handled, because the unknown and failing cases have already
        // returned false.
        if (!inAccessibilityService) FeatureFlags.recordAction()
        return true
    }

    @JvmStatic
    fun lockScreen(context: Context) {
        // The screen lock method follows the user's preference. Each mode either locks the screen
        // or first asks for the permission it needs.
        when (App.instance.prefs.screenLockMode) {
            // When FeatureFlags.accessibilityEnabled is false, this mode does nothing.
            ScreenLockMode.ACCESSIBILITY -> if (FeatureFlags.accessibilityEnabled) {
                val accessibilityEnabled: Boolean = ProjektAccessibilityService.instance != null
                // The service is off, so the user is sent to accessibility settings instead of the
                // screen being locked.
                if (!accessibilityEnabled) {
                    context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    Toast.makeText(context, R.string.accessibility_service_toast, Toast.LENGTH_LONG).show()
                }
                if (accessibilityEnabled) {
                    ProjektAccessibilityService.instance?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
                }
            }
            ScreenLockMode.DEVICE_ADMIN -> {
                LauncherAppState.getInstanceNoCreate().launcher?.let {
                    // The !! makes this throw if the DevicePolicyManager service cannot be
                    // obtained.
                    val dpm = it.getSystemService<DevicePolicyManager>()!!
                    val devAdminReceiver = ComponentName(it, GesturesFragment.DeviceAdminHandler::class.java)
                    val adminActive = dpm.isAdminActive(devAdminReceiver)
                    // Without admin rights, this starts the system's add-device-admin screen, with
                    // an explanation built by putting app_name into the request text. The screen
                    // does not lock on this call.
                    if (!adminActive) {
                        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, devAdminReceiver)
                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                                String.format(it.getString(R.string.device_admin_request_desc), it.getString(R.string.app_name)))
                        it.startActivity(intent)
                    }
                    // The screen locks only when admin rights were already active before this
                    // call.
                    if (adminActive) {
                        it.getSystemService<DevicePolicyManager>()?.lockNow()
                    }
                }
            }
            // LauncherHelper is given the current launcher, which may be null, and its listener is
            // then told the launcher is ready.
            ScreenLockMode.ROOT -> {
                LauncherHelper.prepare(LauncherAppState.getInstanceNoCreate().launcher)
                LauncherHelper.listener?.onLauncherReady()
            }
        }
    }

    /**
     * Reports whether the ProjektAccessibilityService singleton exists. When it does not, the
     * method also opens accessibility settings and shows a toast, so callers should only call it
     * when they mean to prompt.
     */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val accessibilityEnabled: Boolean = ProjektAccessibilityService.instance != null
        if (!accessibilityEnabled) {
            context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            Toast.makeText(context, R.string.accessibility_service_toast, Toast.LENGTH_LONG).show()
        }
        return accessibilityEnabled
    }

    @JvmStatic
    fun showAllApps() {
        // Moves to ALL_APPS without the extra arguments that app_search passes.
        LauncherAppState.getInstanceNoCreate().launcher?.stateManager?.goToState(LauncherState.ALL_APPS)
    }

    @JvmStatic
    fun expandNotifications() {
        LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
            try {
                // StatusBarManager is reached by reflection. Any exception while looking up or
                // invoking the method is caught and ignored, so the panel just does not open.
                val statusBarManagerClass = Class.forName("android.app.StatusBarManager")
                val expandNotificationsPanel = statusBarManagerClass.getMethod("expandNotificationsPanel")
                expandNotificationsPanel.invoke(launcher.getSystemService("statusbar"))
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun expandSettings() {
        LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
            try {
                val statusbarManager = Class.forName("android.app.StatusBarManager")
                val expandSettingsPanel = statusbarManager.getMethod("expandSettingsPanel")
                // Same reflective route as expandNotifications, calling expandSettingsPanel
                // instead.
                expandSettingsPanel.invoke(launcher.getSystemService("statusbar"))
            } catch (ex: Exception) {
            }
        }
    }

    @JvmStatic
    fun openGoogleSearch() {
        try {
            val intent = Intent(Intent.ACTION_WEB_SEARCH)
            // The search activity is addressed by explicit package and class. If that activity is
            // not installed, ActivityNotFoundException is caught and nothing happens.
            intent.setClassName(
                    "com.google.android.googlequicksearchbox",
                    "com.google.android.googlequicksearchbox.SearchActivity")
            LauncherAppState.getInstanceNoCreate().launcher?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JvmStatic
    fun openSesameSearch() {
        try {
            // The intent is limited to one package by an explicit action. If no activity handles
            // it, the exception is caught and nothing happens.
            val intent = Intent("ninja.sesame.app.action.OPEN_SEARCH")
            intent.`package` = "ninja.sesame.app.edge"
            LauncherAppState.getInstanceNoCreate().launcher?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JvmStatic
    fun showGooglePage() {
        LauncherAppState.getInstanceNoCreate().launcher?.let { l ->
            val workspace = l.workspace
            // Nothing happens while the workspace is missing or transitioning.
            if (workspace == null || workspace.isTransitioning) return
            // Each link from the page callback to the remote may be null, and the chain stops at
            // the first null.
            val pageCallback = workspace.controller.pageCallback
            if (pageCallback != null) {
                val presenter = pageCallback.outer.presenter
                if (presenter != null) {
                    val remote = presenter.remote
                    if (remote != null) {
                        try {
                            // A RemoteException from the remote call is caught and ignored.
                            remote.setState(1)
                        } catch (e: RemoteException) {
                        }
                    }
                }
            }
        }
    }
}
