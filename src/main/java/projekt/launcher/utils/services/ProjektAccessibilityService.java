package projekt.launcher.utils.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/** Performs the global actions (recents, lock screen) the launcher cannot do itself. */
public class ProjektAccessibilityService extends AccessibilityService {

    /** Set while the service is connected. */
    public static ProjektAccessibilityService instance;

    @Override
    protected void onServiceConnected() {
        // Published so the launcher can reach the connected service; callers must check for null,
        // since onUnbind clears it.
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
