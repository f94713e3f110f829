/*
 * Thin wrappers over ContextCompat that look up a colour by resource id and fetch a system service
 * by class.
 */
package com.android.launcher3;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextUtils {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
