/*
 * Four corner positions, each named by its vertical side, then its horizontal side.
 */
package com.android.launcher3;

public enum Placement {
    TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT
}
