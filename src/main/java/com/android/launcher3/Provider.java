/*
 * A source of one object, which provide returns untyped.
 */
package com.android.launcher3;

public interface Provider {
    Object provide();
}
