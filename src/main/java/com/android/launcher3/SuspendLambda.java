package com.android.launcher3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Base of the coroutine blocks written out in Java: create binds a fresh copy, invokeSuspend runs
 * the body.
 */
public abstract class SuspendLambda implements Continuation<Object> {
    public final Continuation<Object> completion;

    public SuspendLambda(int arity, Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation<Unit> create(Object value, Continuation<?> completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        // Without a completion, the block runs in the empty context.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        // invokeSuspend's return value is dropped; resuming only runs the body with result.
        invokeSuspend(result);
    }
}
