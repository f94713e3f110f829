package com.android.launcher3;

import kotlinx.coroutines.CoroutineScope;

/**
 * kotlinx.coroutines.CoroutineScope under the obfuscated name of the locked apps page.
 */
public interface Gel9G7qu0AeQLafSfZ0y extends CoroutineScope {
}
