package com.android.launcher3;

/**
 * Provider that returns the value held by the default component on each call.
 */
public final class PrefProvider
        implements Provider {
    public static final Provider INSTANCE = new PrefProvider();

    @Override
    public final Object provide() {
        // This local is never read; the result comes only from Components.DEFAULT.
        ConfigFlag<Long> flag = ConfigFlags.LONG_FLAG;
        final var value = Components.DEFAULT.get().value();
        return value;
    }
}
