/*
 * Holds a measurement service host and passes byte arrays straight to the given receiver, without
 * changing or copying them.
 */
package com.android.launcher3;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementUtils {
    public final AppMeasurementDynamiteService.Host host;

    public MeasurementUtils(AppMeasurementDynamiteService.Host host) {
        this.host = host;
    }

    public void sendBytes(ByteArrayReceiver receiver, byte[] bytes) {
        receiver.receive(bytes);
    }
}
