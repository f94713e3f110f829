/*
 * The theme styles: default, dark, black and transparent, in that order.
 */
package com.android.launcher3;

public enum ThemeStyle {
    DEFAULT, DARK, BLACK, TRANSPARENT
}
