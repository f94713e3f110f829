package com.android.launcher3;

import androidx.fragment.app.Fragment;

/**
 * ScopeUtils under the obfuscated name of the locked apps page.
 */
public class MH690VGVTwBOwCERWt0AKbBSBP extends ScopeUtils {

    public static Gel9G7qu0AeQLafSfZ0y XDsyAVX0e52pcJCUoZGcnWaq(Fragment fragment) {
        return getLifecycleScope(fragment)::getCoroutineContext;
    }
}
