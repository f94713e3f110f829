/*
 * Supplies, as its value, whatever ConfigFlags.LONG_FLAG returns at the moment value() is called.
 */
package com.android.launcher3;

/**
 * Answers the flag's value.
 */
public final class DefaultSuppliedValue implements SuppliedValue {

    @Override
    public Object value() {
        return ConfigFlags.LONG_FLAG.value();
    }
}
