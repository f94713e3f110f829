/*
 * Finds providers by class in the map given at construction; get asks the found provider for its
 * instance.
 */
package com.android.launcher3;

import java.util.Map;

/**
 * Hands out the providers registered for its scope, by type.
 */
public final class ScopedComponentContainer implements ComponentContainer {
    private final Map<Class<?>, InstanceProvider<?>> providers;

    public ScopedComponentContainer(Map<Class<?>, InstanceProvider<?>> providers) {
        this.providers = providers;
    }

    public <T> T get(Class<T> type) {
        // A class with no entry gives a null provider, so this throws a NullPointerException.
        return getProvider(type).get();
    }

    public <T> InstanceProvider<T> getProvider(Class<T> type) {
        // The cast is unchecked, so the map must pair each class with a provider of that class.
        return (InstanceProvider<T>) providers.get(type);
    }
}
