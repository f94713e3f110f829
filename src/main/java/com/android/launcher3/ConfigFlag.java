/*
 * Holds one fixed value of type T, returned by value.
 */
package com.android.launcher3;

public final class ConfigFlag<T> {
    private final T value;

    public ConfigFlag(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }
}
