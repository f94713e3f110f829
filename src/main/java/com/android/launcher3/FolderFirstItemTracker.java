package com.android.launcher3;

import com.android.launcher3.folder.Folder;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Caches the lowest-positioned item of one folder and registers itself as a listener so the cache
 * can be dropped when the folder's items change or the folder opens or closes.
 */
public final class FolderFirstItemTracker implements FolderInfo.FolderInfoListener {

    public final FolderInfo folderInfo;
    public ShortcutInfo firstItem;

    /** Creates a new instance to start tracking the first folder item. */
    public FolderFirstItemTracker(FolderInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.folderInfo = info;
        info.addListener(this);
    }

    /** Returns the first {@link ShortcutInfo} of a folder. See also {@link Folder#ITEM_POS_COMPARATOR}. */
    public ShortcutInfo getFirstItem() {
        // The scan runs only when nothing is cached; a null result is scanned again on the next
        // call.
        if (this.firstItem == null) {
            Iterable contents = folderInfo.contents;
            Intrinsics.checkNotNullExpressionValue(contents, "info.contents");
            Comparator comparator = Folder.ITEM_POS_COMPARATOR;
            Intrinsics.checkNotNullExpressionValue(comparator, "Folder.ITEM_POS_COMPARATOR");
            // Smallest item by position, or null for an empty folder
            Iterator iterator = contents.iterator();
            Object min = null;
            if (iterator.hasNext()) {
                min = iterator.next();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (comparator.compare(min, next) > 0) {
                        min = next;
                    }
                }
            }
            // Stays null for an empty folder, which makes the check below throw.
            this.firstItem = (ShortcutInfo) min;
        }
        ShortcutInfo item = this.firstItem;
        // Callers must not ask an empty folder for its first item.
        Intrinsics.checkNotNull(item);
        return item;
    }

    // A title change is ignored; an item change clears the cache, as opening or closing does.
    @Override public void onTitleChanged(CharSequence title) {}
    @Override public void onItemsChanged() { this.firstItem = null; }
    @Override public void onItemAdded(ShortcutInfo item) { this.firstItem = null; }
    @Override public void onItemMoved(ShortcutInfo item, int newPos) { this.firstItem = null; }

    /**
     * Opening or closing the folder clears the cache, so the next call rescans contents.
     */
    @Override
    public void onOpenChanged(boolean open) {
        this.firstItem = null;
    }
}
