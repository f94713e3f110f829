package com.android.launcher3;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * A fragment's lifecycle coroutine scope.
 */
public class ScopeUtils {

    public static LifecycleCoroutineScope getLifecycleScope(Fragment fragment) {
        return LifecycleOwnerKt.getLifecycleScope(fragment);
    }
}
