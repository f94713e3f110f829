/*
 * Suspending handler that takes a Producer of HandlerRequest values and delivers its HandlerResult
 * through a Kotlin Continuation.
 */
package com.android.launcher3;

import kotlin.coroutines.Continuation;

public interface ParametersHandler {
    Object handle(
            Producer producer,
            Continuation<? super HandlerResult> continuation);

    interface Producer {
        HandlerRequest produce();
    }
}
