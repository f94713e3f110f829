package com.android.launcher3;

import java.nio.charset.Charset;

public final class CharsetLock {
    public static final Object LOCK;
    static {
        // Looked up only for the side effect; the results are not kept.
        Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        // Both lookups run once, during class initialization, before LOCK is set.
        LOCK = new Object();
    }
}
