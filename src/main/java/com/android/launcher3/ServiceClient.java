/*
 * Runs submitted tasks one at a time on a single worker thread, and lets callers assert that they
 * are on that thread or that initialized is set. The thread factory records the thread it creates,
 * and checkOnWorkerThread compares against it; before the first submit no worker exists, so that
 * check throws.
 */
package com.android.launcher3;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement service's side that runs work on its one worker thread.
 */
public final class ServiceClient {
    public final AppMeasurementDynamiteService.Host host;
    /**
     * Callers set this; checkInitialized throws while it is false.
     */
    public boolean initialized;
    private Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> worker = new Thread(task, "Measurement Worker"));

    public ServiceClient(AppMeasurementDynamiteService.Host host) {
        this.host = host;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
