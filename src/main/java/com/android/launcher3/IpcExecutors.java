package com.android.launcher3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IpcExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
