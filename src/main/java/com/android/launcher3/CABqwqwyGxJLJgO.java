package com.android.launcher3;

/**
 * DrawerItemHelper under the obfuscated names of the locked apps page.
 */
public class CABqwqwyGxJLJgO extends DrawerItemHelper {

    public interface hYG7OFcIdDyyuLEi6MUzs extends OnItemClickListener {
        void GDmFaTI3wqnmFLq0zwW5F9e9jU(int position);

        @Override
        default void onItemClick(int position) {
            GDmFaTI3wqnmFLq0zwW5F9e9jU(position);
        }
    }

    public static class qHWvqRRAexCJL9 extends NameComparator {
    }
}
