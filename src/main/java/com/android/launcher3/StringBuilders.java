package com.android.launcher3;

public final class StringBuilders {

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
