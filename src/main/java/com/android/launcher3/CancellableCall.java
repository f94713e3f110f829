/*
 * A call that runs now through execute or is queued with a callback, and can be cancelled or
 * cloned.
 */
package com.android.launcher3;

public interface CancellableCall<T> extends Cloneable {

    void cancel();

    CallResponse execute();

    void enqueue(CallCallback<T> callback);

    boolean isCanceled();

    CancellableCall<T> clone();
}
