package com.android.launcher3;

/**
 * A two-argument function, as a coroutine block is invoked with its scope and continuation.
 */
public interface Function2 {
    /**
     * Arguments and result are untyped; callers cast them to what they expect.
     */
    Object invoke(Object p1, Object p2);
}
