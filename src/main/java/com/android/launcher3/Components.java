/*
 * Exposes SingletonSupplier's instance as the default ValueSupplier.
 */
package com.android.launcher3;

public final class Components {
    public static final ValueSupplier<SuppliedValue> DEFAULT = SingletonSupplier.INSTANCE;
}
