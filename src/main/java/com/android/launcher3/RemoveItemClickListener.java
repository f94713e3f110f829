/*
 * Dialog click handler that removes the clicked holder's item from the folder list and tells the
 * adapter that one item was removed. It then updates and saves the folders and dismisses the
 * dialog.
 */
package com.android.launcher3;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;

public final class RemoveItemClickListener implements DialogInterface.OnClickListener {
    public final DrawerFolderFragment.FolderItemCallback callback;
    public final RecyclerView.ViewHolder holder;

    public RemoveItemClickListener(DrawerFolderFragment.FolderItemCallback callback, RecyclerView.ViewHolder viewHolder) {
        this.callback = callback;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final DrawerFolderFragment.RenameListener renameListener = callback.folder.renameListener;
        int position = holder.getAdapterPosition();
        // A position at or past the end of the list skips the removal. The folder is still updated
        // and saved.
        if (position < renameListener.folder.folderItems.size()) {
            renameListener.folder.folderItems.remove(position);
            renameListener.notifyItemRangeRemoved(position, 1);
        }
        renameListener.folder.updateFolder(null);
        renameListener.folder.saveFolders();
        dialogInterface.dismiss();
    }
}
