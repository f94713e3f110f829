/*
 * Handles a click on a drawer folder row in one of two ways. In selection mode, the click only
 * flips the row's checkbox. Otherwise it gathers the target components of the folder's items,
 * records the folder on the fragment as the one being edited, and navigates to the folder select
 * screen with those components as arguments.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

public final class FolderSelectClickListener implements View.OnClickListener {
    public final DrawerFolderFragment.RenameListener host;
    public final CheckBox checkBox;
    public final DrawerFolderInfo folderInfo;

    public FolderSelectClickListener(final DrawerFolderFragment.RenameListener host, final CheckBox checkBox, final DrawerFolderInfo folderInfo) {
        this.host = host;
        this.checkBox = checkBox;
        this.folderInfo = folderInfo;
    }

    public final void onClick(final View view) {
        // Fails with a NullPointerException before any state changes if no host was given.
        Objects.requireNonNull(host);
        // A visible, enabled checkbox means selection mode.
        if (checkBox.isEnabled() && checkBox.getVisibility() == View.VISIBLE) {
            checkBox.setChecked(!checkBox.isChecked());
            return;
        }
        final DrawerFolderFragment fragment = host.fragment;
        Objects.requireNonNull(fragment);
        final ArrayList<ComponentName> list = new ArrayList<ComponentName>();
        // A null folder yields an empty component array and leaves editingFolder untouched.
        if (folderInfo != null) {
            final Iterator<ShortcutInfo> iterator = folderInfo.contents.iterator();
            while (iterator.hasNext()) {
                final ComponentName targetComponent = iterator.next().getTargetComponent();
                // Items without a target component are skipped, so a folder of three items where
                // one lacks a component sends two.
                if (targetComponent == null) {
                    continue;
                }
                list.add(targetComponent);
            }
            fragment.editingFolder = folderInfo;
        }
        final ComponentName[] array = list.toArray(new ComponentName[list.size()]);
        final HashMap<String, ComponentName[]> map = new HashMap<String, ComponentName[]>();
        if (array != null) {
            // The same key is used for the map entry and the Bundle entry, so the array is passed
            // as a Parcelable array under selected_items.
            map.put("selected_items", array);
            final NavController controller = NavHostFragment.findNavController(fragment);
            final Bundle bundle = new Bundle();
            if (map.containsKey("selected_items")) {
                bundle.putParcelableArray("selected_items", map.get("selected_items"));
            }
            controller.navigate(R.id.action_drawerFolderFragment_to_drawerFolderSelectFragment, bundle);
            return;
        }
        throw new IllegalArgumentException("Argument \"selected_items\" is marked as non-null but was passed a null value.");
    }
}
