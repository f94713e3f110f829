/*
 * Holds two values of unrelated types; the record compares them component by component.
 */
package com.android.launcher3;

public record ParameterPair<A, B>(A first, B second) {
}
