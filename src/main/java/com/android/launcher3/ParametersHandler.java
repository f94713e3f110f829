package com.android.launcher3;

/**
 * Handles a request taken from a Producer and reports through the continuation.
 */
public interface ParametersHandler {
    Object handle(
            Producer producer,
            ResultContinuation<? super HandlerResult> continuation);

    interface Producer {
        HandlerRequest produce();
    }
}
