package com.android.launcher3;

/**
 * Implemented by an application that supplies its own AppComponent.
 */
public interface AppComponentProvider {
    /**
     * The component that this application supplies.
     */
    AppComponent getAppComponent();
}
