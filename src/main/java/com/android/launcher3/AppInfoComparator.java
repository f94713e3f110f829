/*
 * Orders apps for display by label, then by component name, then by user. When label and component
 * tie, entries of the current user come before those of other profiles, and the remaining ties
 * fall back to user serial numbers.
 */
package com.android.launcher3;

import android.content.Context;
import android.os.UserHandle;

import com.android.launcher3.compat.UserManagerCompat;

import java.util.Comparator;

public class AppInfoComparator implements Comparator<AppInfo> {
    public final LabelComparator titleComparator;
    public final UserHandle myUser;
    public final UserManagerCompat userManager;

    public AppInfoComparator(Context context) {
        this.userManager = UserManagerCompat.getInstance(context);
        this.myUser = android.os.Process.myUserHandle();
        this.titleComparator = new LabelComparator();
    }

    @Override
    public int compare(AppInfo appInfo, AppInfo appInfo2) {
        int compare = this.titleComparator.compare(appInfo.title.toString(), appInfo2.title.toString());
        if (compare == 0) {
            // Equal labels, such as two apps both titled Mail, are ordered by package and class
            // name.
            compare = appInfo.componentName.compareTo(appInfo2.componentName);
            if (compare == 0) {
                // Two entries of the current user compare equal, as the serial numbers below do.
                if (this.myUser.equals(appInfo.user) != this.myUser.equals(appInfo2.user)) {
                    // With the same title and component in two profiles, the current user's entry
                    // returns -1 and sorts first.
                    return this.myUser.equals(appInfo.user) ? -1 : 1;
                }
                return Long.compare(this.userManager.getSerialNumberForUser(appInfo.user), this.userManager.getSerialNumberForUser(appInfo2.user));
            }
        }
        return compare;
    }
}
