/*
 * Yields a value of type T on each call to get.
 */
package com.android.launcher3;

public interface ValueSupplier<T> {
    T get();
}
