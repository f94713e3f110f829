package com.android.launcher3;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The background dispatcher, kotlinx's IO, under the names the pages use.
 */
public class CoroutineDispatchers {
    public static final CoroutineDispatcher BACKGROUND = Dispatchers.getIO();
}
