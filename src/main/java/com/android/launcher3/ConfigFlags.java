/*
 * Declares LONG_FLAG, a ConfigFlag holding 0L.
 */
package com.android.launcher3;

public final class ConfigFlags {
    public static final ConfigFlag<Long> LONG_FLAG = new ConfigFlag<>(0L);
}
