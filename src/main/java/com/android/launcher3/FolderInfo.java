/*
 * Keeps a folder's shortcuts in insertion order and passes events on to registered listeners.
 * Adding a shortcut first appends it to contents and then calls onItemAdded on each listener.
 * setOpen reports the new open state to each listener. Listeners are called in the order they were
 * registered, and a listener registered twice is called twice.
 */
package com.android.launcher3;

import java.util.ArrayList;

/**
 * A folder's items, and the listeners told when items come in or the folder opens or closes.
 */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    private final ArrayList<FolderInfoListener> listeners = new ArrayList<>();

    public void add(ShortcutInfo item) {
        contents.add(item);
        for (FolderInfoListener listener : listeners) {
            listener.onItemAdded(item);
        }
    }

    public void addListener(FolderInfoListener listener) {
        listeners.add(listener);
    }

    public void setOpen(boolean open) {
        for (FolderInfoListener listener : listeners) {
            listener.onOpenChanged(open);
        }
    }

    public interface FolderInfoListener {
        void onTitleChanged(CharSequence title);
        void onItemsChanged();
        void onItemAdded(ShortcutInfo item);
        void onItemMoved(ShortcutInfo item, int newPos);
        void onOpenChanged(boolean open);
    }
}
