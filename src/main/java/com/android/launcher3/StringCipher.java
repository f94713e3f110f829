package com.android.launcher3;

/**
 * KotlinUtils under the name the blur code and the pickers use, with Kotlin's null check.
 */
public class StringCipher extends KotlinUtils {

    public static void checkNotNull(Object value, String message) {
        NullChecks.checkNotNull(value, message);
    }
}
