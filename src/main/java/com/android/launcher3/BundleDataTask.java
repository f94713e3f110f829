/*
 * Passes a bundle request for one app id to the measurement client, or answers at once with empty
 * data. It first asserts that it is on the worker thread and that the client is initialized, then
 * checks Play services availability. A nonzero result logs a warning and sends a zero-length byte
 * array to the receiver; otherwise a BundleEventTask is queued.
 */
package com.android.launcher3;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

public final class BundleDataTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ByteArrayReceiver receiver;
    public final BundleRequest request;
    public final String appId;

    public BundleDataTask(final AppMeasurementDynamiteService service, final ByteArrayReceiver receiver, final BundleRequest request, final String appId) {
        this.service = service;
        this.receiver = receiver;
        this.request = request;
        this.appId = appId;
    }

    public final void run() {
        final ServiceClient client = this.service.host.getServiceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        final MeasurementUtils utils = client.host.getUtils();
        Objects.requireNonNull(utils);
        if (PlayServicesAvailability.INSTANCE.checkAvailability(utils.host.context, 12451000) != 0) {
            client.host.getLogger().warning.log("Not bundling data. Service unavailable or out of date");
            client.host.getUtils().sendBytes(receiver, new byte[0]);
            // Returning here keeps the event task from being queued after the receiver has already
            // been answered.
            return;
        }
        client.submit(new BundleEventTask(client, request, appId, receiver));
    }
}
