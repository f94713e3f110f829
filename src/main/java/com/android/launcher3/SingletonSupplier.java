/*
 * A shared instance whose get forwards to a memoized supplier built around one
 * DefaultSuppliedValue.
 */
package com.android.launcher3;

public final class SingletonSupplier implements ValueSupplier<SuppliedValue> {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final ValueSupplier<SuppliedValue> delegate;

    public SingletonSupplier() {
        this.delegate = Suppliers.memoize(new InstanceSupplier<>(new DefaultSuppliedValue()));
    }

    @Override
    public final SuppliedValue get() {
        return this.delegate.get();
    }
}
