package com.android.launcher3;

import android.os.Parcel;

/**
 * Runs on the worker: marshals the app id and the event into bytes and sends them to the receiver.
 */
public final class BundleEventTask implements Runnable {
    private final ServiceClient client;
    private final BundleRequest request;
    private final String appId;
    private final ByteArrayReceiver receiver;

    public BundleEventTask(ServiceClient client, BundleRequest request, String appId, ByteArrayReceiver receiver) {
        this.client = client;
        this.request = request;
        this.appId = appId;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Parcel parcel = Parcel.obtain();
        // Written as app id, name, then params; the reader must use this order.
        parcel.writeString(appId);
        parcel.writeString(request.name);
        parcel.writeBundle(request.params);
        byte[] bytes = parcel.marshall();
        // Recycled only after marshall has copied the bytes out.
        parcel.recycle();
        client.host.getUtils().sendBytes(receiver, bytes);
    }
}
