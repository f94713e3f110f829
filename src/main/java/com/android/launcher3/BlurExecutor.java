/*
 * Runs blur tasks on one fixed pool sized to the processor count, shared through Holder's
 * instance; execute blocks until every task ends and rethrows the first failure in list order.
 */
package com.android.launcher3;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BlurExecutor {
    public static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors();
    private final ExecutorService threads = Executors.newFixedThreadPool(THREAD_COUNT);

    public static final class Holder {
        public static final BlurExecutor INSTANCE = new BlurExecutor();
    }

    public void execute(List<BlurTask> tasks) throws Exception {
        for (Future<Void> done : threads.invokeAll(tasks)) {
            done.get();
        }
    }
}
