/*
 * Exposes a shared Provider singleton whose provide reads the value held by Components.DEFAULT on
 * each call.
 */
package com.android.launcher3;

public final class PrefProvider
        implements Provider {
    public static final Provider INSTANCE = new PrefProvider();

    @Override
    public final Object provide() {
        return Components.DEFAULT.get().value();
    }
}
