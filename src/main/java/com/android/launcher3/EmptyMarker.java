/*
 * An interface with no members; implementing it adds no methods.
 */
package com.android.launcher3;

public interface EmptyMarker {}
