package com.android.launcher3;

import kotlinx.coroutines.CoroutineDispatcher;

public class HMMec13so5ozx7vi4 {
    public static final CoroutineDispatcher ClVTfxbIHhK8EnzaQkYY9caIF95PU = MainDispatcherHolder.dispatcher;
}
