package com.android.launcher3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * kotlin.coroutines.Continuation under the obfuscated name of the locked apps page.
 */
public interface JBrzcEKOHa4wx5pANIXDGGv6vq extends Continuation<Object> {

    static JBrzcEKOHa4wx5pANIXDGGv6vq of(Continuation<Object> continuation) {
        return new JBrzcEKOHa4wx5pANIXDGGv6vq() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
