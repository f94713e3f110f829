package com.android.launcher3;

import java.text.Collator;
import java.util.Comparator;

/** Orders labels as the current locale sorts text. */
public class LabelComparator implements Comparator<String> {
    /**
     * The default locale is fixed when the comparator is made.
     */
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(String a, String b) {
        return collator.compare(a, b);
    }
}
