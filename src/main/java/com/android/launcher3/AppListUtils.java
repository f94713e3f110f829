/*
 * An empty subclass of DrawerItemHelper with no members of its own.
 */
package com.android.launcher3;

public class AppListUtils extends DrawerItemHelper {
}
