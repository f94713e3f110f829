package com.android.launcher3;

import kotlin.jvm.internal.Intrinsics;

/**
 * NullChecks under the names the Parameters code uses.
 */
public class NullChecksKt extends NullChecks {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }
}
