package com.android.launcher3;

/**
 * Function2 under the obfuscated name of the locked apps page.
 */
public interface GVYkcc3cRzN9kX {
    Object jK8Y3OoKxqGcN2(Object p1, Object p2);
}
