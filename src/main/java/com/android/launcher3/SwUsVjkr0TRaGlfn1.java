package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * KotlinUtils under the obfuscated names of the locked apps page: launch and throwOnFailure.
 */
public class SwUsVjkr0TRaGlfn1 extends KotlinUtils {

    public static Job LUYXhclRHOF3QGHDreUAAt7z2PWu(CoroutineScope scope, CoroutineContext context, Object start, GVYkcc3cRzN9kX block, int mask, Object unused) {
        return launch(scope, context, start, (s, cont) -> block.jK8Y3OoKxqGcN2(
                (Gel9G7qu0AeQLafSfZ0y) ((CoroutineScope) s)::getCoroutineContext, JBrzcEKOHa4wx5pANIXDGGv6vq.of((kotlin.coroutines.Continuation<Object>) cont)), mask, unused);
    }

    public static void DrNmtcmZ7q(Object result) {
        throwOnFailure(result);
    }
}
