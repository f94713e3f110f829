/*
 * Stateless singleton factory that builds a ContextComponent from a container's Context and its
 * ProvidedService provider. A container that is not a ScopedComponentContainer throws
 * ClassCastException.
 */
package com.android.launcher3;

import android.content.Context;

public final class ContextBoundFactory implements ComponentFactory {
    public static final ContextBoundFactory INSTANCE = new ContextBoundFactory();
    @Override
    public Object create(ComponentContainer container) {
        ScopedComponentContainer scopedContainer = (ScopedComponentContainer) container;
        return new ContextComponent(scopedContainer.get(Context.class), scopedContainer.getProvider(ProvidedService.class));
    }
}
