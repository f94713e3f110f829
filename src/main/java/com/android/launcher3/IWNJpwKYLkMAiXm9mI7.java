package com.android.launcher3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * SuspendLambda under the obfuscated names of the locked apps page: cgfzLqX8ECjIQgF26 is
 * invokeSuspend, XDsyAVX0e52pcJCUoZGcnWaq is create.
 */
public abstract class IWNJpwKYLkMAiXm9mI7 extends SuspendLambda implements JBrzcEKOHa4wx5pANIXDGGv6vq {

    public IWNJpwKYLkMAiXm9mI7(int arity, JBrzcEKOHa4wx5pANIXDGGv6vq completion) {
        super(arity, completion);
    }

    public abstract Object cgfzLqX8ECjIQgF26(Object result);

    public abstract JBrzcEKOHa4wx5pANIXDGGv6vq XDsyAVX0e52pcJCUoZGcnWaq(Object value, JBrzcEKOHa4wx5pANIXDGGv6vq completion);

    @Override
    public Object invokeSuspend(Object result) {
        return cgfzLqX8ECjIQgF26(result);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) XDsyAVX0e52pcJCUoZGcnWaq(value, JBrzcEKOHa4wx5pANIXDGGv6vq.of((Continuation<Object>) completion));
    }
}
