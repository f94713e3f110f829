package com.android.launcher3;

import kotlinx.coroutines.CoroutineDispatcher;

public class IoDispatchers {
    public static final CoroutineDispatcher IO = CoroutineDispatchers.BACKGROUND;
}
