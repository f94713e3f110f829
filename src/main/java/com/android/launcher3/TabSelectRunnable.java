package com.android.launcher3;

import android.widget.Spinner;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * Selects in the spinner the tab that holds the folder, or the first entry when there is none.
 */
public final class TabSelectRunnable
        implements Runnable {
    public final DrawerFolderFragment.RenameListener fragment;
    public final DrawerFolderInfo folderInfo;
    public final Spinner tabSpinner;

    public TabSelectRunnable(final DrawerFolderFragment.RenameListener
                             renameListener,
                             final DrawerFolderInfo drawerFolderInfo, final Spinner spinner) {
        super();
        this.fragment = renameListener;
        this.folderInfo = drawerFolderInfo;
        this.tabSpinner = spinner;
    }

    @Override
    public final void run() {
        final DrawerFolderFragment.RenameListener renameListener = this.fragment;
        final DrawerFolderInfo drawerFolderInfo = this.folderInfo;
        final Spinner spinner = this.tabSpinner;
        int position = 0;
        // A negative tabIdForFolder means the folder is not in any tab, so position stays 0.
        if (drawerFolderInfo.tabIdForFolder > -1) {
            for (int i = 0; i < renameListener.drawerFragment.tabFolders.size(); ++i) {
                final DrawerFolderInfo tabFolder = renameListener.drawerFragment.tabFolders.get(i);
                // Null entries in tabFolders are skipped. The first match wins, so with duplicate
                // tab ids the earlier index is chosen.
                if (tabFolder != null
                        && tabFolder.tabId == drawerFolderInfo.tabIdForFolder) {
                    position = i;
                    break;
                }
            }
        }
        // If no tab id matches, the selection falls back to position 0.
        spinner.setSelection(position);
    }
}
