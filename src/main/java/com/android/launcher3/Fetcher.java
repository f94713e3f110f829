/*
 * Loader contract for one data type: canHandle screens inputs, keyOf maps them to a string, and
 * fetch suspends through a Continuation.
 */
package com.android.launcher3;

import kotlin.coroutines.Continuation;

public interface Fetcher<T> {
    boolean canHandle(T data);

    Object fetch(
            FetchPool pool,
            T data,
            FetchSize size,
            FetchOptions options,
            Continuation<? super FetchResult> continuation);

    String keyOf(T data);
}
