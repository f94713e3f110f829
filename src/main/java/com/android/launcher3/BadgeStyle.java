/*
 * Names the two badge styles, DOT and TEXT.
 */
package com.android.launcher3;

public enum BadgeStyle {
    DOT, TEXT
}
