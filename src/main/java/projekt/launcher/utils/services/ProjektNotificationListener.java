/*
 * Keeps counts in step with the active notifications. On connect, and after each posted or removed
 * notification, recount clears counts and tallies getActiveNotifications by package. It then asks
 * the running launcher's apps view to refresh its badges. counts is a static HashMap that is read
 * elsewhere.
 */
package projekt.launcher.utils.services;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.android.launcher3.LauncherAppState;

import java.util.HashMap;
import java.util.Map;

/** Counts the active notifications of each package for the drawer's badges. */
public class ProjektNotificationListener extends NotificationListenerService {

    /** Active notifications per package, as last counted. */
    public static final Map<String, Integer> counts = new HashMap<>();

    @Override
    public void onListenerConnected() {
        recount();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        recount();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        recount();
    }

    private void recount() {
        // Rebuilt from scratch each time, so a package with no notifications left drops out
        // instead of staying at its old count.
        counts.clear();
        for (StatusBarNotification notification : getActiveNotifications()) {
            // Adds one per notification; for example, three notifications from one package give it
            // 3.
            counts.merge(notification.getPackageName(), 1, Integer::sum);
        }
        LauncherAppState state = LauncherAppState.getInstanceNoCreate();
        // The badge refresh is skipped when there is no app state or no launcher attached.
        if (state != null && state.launcher != null) {
            state.launcher.appsView.onBadgesChanged();
        }
    }
}
