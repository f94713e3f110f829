package com.android.launcher3;

/**
 * NullChecks under the names LauncherPrefs uses.
 */
public class Checks extends NullChecks {

    public static void paramNotNull(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }

    public static void exprNotNull(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    public static void notNull(Object value) {
        checkNotNull(value);
    }
}
