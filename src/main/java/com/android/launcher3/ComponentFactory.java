/*
 * Builds an object from a ComponentContainer and returns it as a plain Object.
 */
package com.android.launcher3;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
