/*
 * A ValueSupplier that returns the instance given to its constructor on every get() call, even
 * when that instance is null.
 */
package com.android.launcher3;

public final class InstanceSupplier<T> implements ValueSupplier<T> {
    private final T instance;

    public InstanceSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
