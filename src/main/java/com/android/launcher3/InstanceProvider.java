/*
 * A generic source whose get() hands back a value of type T.
 */
package com.android.launcher3;

public interface InstanceProvider<T> {
    T get();
}
