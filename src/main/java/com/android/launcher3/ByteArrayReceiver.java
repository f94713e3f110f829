/*
 * Takes a byte array; BundleEventTask hands one to sendBytes together with a receiver.
 */
package com.android.launcher3;

public interface ByteArrayReceiver {
    void receive(byte[] bytes);
}
