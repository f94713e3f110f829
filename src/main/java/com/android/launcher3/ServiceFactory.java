/*
 * Builds a new ProvidedService on every get call from the context, primary and secondary
 * dependencies, each pulled fresh from its own provider.
 */
package com.android.launcher3;

import android.content.Context;

/**
 * InstanceProvider is used raw here, so get returns Object and callers must cast the result to
 * ProvidedService.
 */
public final class ServiceFactory implements InstanceProvider {

    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<PrimaryDependency> firstProvider;
    public final InstanceProvider<SecondaryDependency> secondProvider;
    public final InstanceProvider<AuxiliaryDependency> thirdProvider;

    public ServiceFactory(InstanceProvider<Context> contextProvider,
                           InstanceProvider<PrimaryDependency> firstProvider,
                           InstanceProvider<SecondaryDependency> secondProvider,
                           InstanceProvider<AuxiliaryDependency> thirdProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        PrimaryDependency first = firstProvider.get();
        SecondaryDependency second = secondProvider.get();
        // Obtained from its provider but not passed to the service.
        AuxiliaryDependency third = thirdProvider.get();
        return new ProvidedService(context, first, second);
    }
}
