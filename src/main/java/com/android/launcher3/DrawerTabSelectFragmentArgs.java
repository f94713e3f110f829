/*
 * Reads the preselected components from a Bundle's "selected_items" parcelable array and keeps
 * them as a typed ComponentName array.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * The app pickers' arguments: the components selected at the start.
 */
public final class DrawerTabSelectFragmentArgs {
    private final ComponentName[] selectedItems;

    private DrawerTabSelectFragmentArgs(ComponentName[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public static DrawerTabSelectFragmentArgs fromBundle(Bundle bundle) {
        Parcelable[] items = bundle.getParcelableArray("selected_items");
        // The copy turns the Parcelable[] into a ComponentName[]; a missing key gives null and
        // then a NullPointerException, and any other element type gives an ArrayStoreException.
        return new DrawerTabSelectFragmentArgs(Arrays.copyOf(items, items.length, ComponentName[].class));
    }

    public ComponentName[] getSelectedItems() {
        return selectedItems;
    }
}
