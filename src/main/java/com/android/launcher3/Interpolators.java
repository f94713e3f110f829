/*
 * Holds one shared DecelerateInterpolator, with the default factor, as the default animation
 * easing.
 */
package com.android.launcher3;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class Interpolators {
    public static final Interpolator DEFAULT = new DecelerateInterpolator();
}
