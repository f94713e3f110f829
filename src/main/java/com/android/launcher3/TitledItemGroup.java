package com.android.launcher3;

import java.util.List;

/**
 * Data class that contains a title and a list of {@link SectionItem}s.
 */
public final class TitledItemGroup {

    /**
     * Section index
     */
    public final int sectionIndex;

    /**
     * Section title
     */
    public final String title;

    /**
     * List of items
     */
    public final List<SectionItem> items;
    /**
     * Keeps the caller's list as given; later changes to it show through this group.
     */
    public TitledItemGroup(int sectionIndex, String header, List<SectionItem> items) {
        this.sectionIndex = sectionIndex;
        this.title = header;
        this.items = items;
    }
}
