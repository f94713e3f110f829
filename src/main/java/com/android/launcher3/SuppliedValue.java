/*
 * Yields one untyped value on request, through value.
 */
package com.android.launcher3;

public interface SuppliedValue {
    Object value();
}
