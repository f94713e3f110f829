package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * kotlinx.coroutines.CoroutineDispatcher under the obfuscated name of the locked apps page; hands
 * each dispatch to the dispatcher it wraps.
 */
public class dR8sCSnd6zKm extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;

    public dR8sCSnd6zKm(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
