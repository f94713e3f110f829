package com.android.launcher3;

/**
 * Base of the settings pages, with hooks for the page being shown and left.
 */
public class BaseSettingsFragment extends BaseFragment {
    /**
     * Nothing here reads or writes this.
     */
    public boolean pageCallbackCalled;

    public void onPageEntered() {
    }

    public void onPageLeft() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a page may be entered many times.
        onPageEntered();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageLeft();
    }
}
