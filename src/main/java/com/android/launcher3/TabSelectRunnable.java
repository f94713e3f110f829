/*
 * Selects the spinner entry for the tab that a drawer folder belongs to. When run, it scans the
 * drawer fragment's tabFolders for the entry whose tabId matches folderInfo.tabIdForFolder. It
 * then selects that index, falling back to position 0.
 */
package com.android.launcher3;

import android.widget.Spinner;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

public final class TabSelectRunnable
        implements Runnable {
    public final DrawerFolderFragment.RenameListener renameListener;
    public final DrawerFolderInfo folderInfo;
    public final Spinner tabSpinner;

    public TabSelectRunnable(final DrawerFolderFragment.RenameListener
                             renameListener,
                             final DrawerFolderInfo drawerFolderInfo, final Spinner spinner) {
        this.renameListener = renameListener;
        this.folderInfo = drawerFolderInfo;
        this.tabSpinner = spinner;
    }

    @Override
    public final void run() {
        int position = 0;
        // A negative tabIdForFolder means the folder has no tab, so the first entry stays
        // selected.
        if (folderInfo.tabIdForFolder > -1) {
            for (int i = 0; i < renameListener.drawerFragment.tabFolders.size(); ++i) {
                final DrawerFolderInfo tabFolder = renameListener.drawerFragment.tabFolders.get(i);
                // Null entries are skipped, and the first match wins if two tabs share an id.
                if (tabFolder != null
                        && tabFolder.tabId == folderInfo.tabIdForFolder) {
                    position = i;
                    break;
                }
            }
        }
        // The index in tabFolders goes straight to setSelection, so the spinner's entries must
        // follow the same order.
        tabSpinner.setSelection(position);
    }
}
