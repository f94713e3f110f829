/*
 * Matches only the exact object given, by reference identity rather than equals; the workspace
 * argument is not stored.
 */
package com.android.launcher3;

import android.view.View;

public class SameItemPredicate implements Workspace.ItemPredicate {
    public final Object target;

    public SameItemPredicate(Workspace workspace, Object t) {
        this.target = t;
    }

    @Override
    public boolean test(ItemInfo info, View view) {
        return info == this.target;
    }
}
