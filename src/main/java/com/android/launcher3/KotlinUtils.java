/*
 * Static bridges from Java to Kotlin coroutine and Result functions, plus an in-place list sort.
 */
package com.android.launcher3;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The Kotlin library calls that the Java files make: launch, throwOnFailure and sortWith.
 */
public class KotlinUtils {

    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Function2 block, int mask, Object unused) {
        // A null start means CoroutineStart.DEFAULT. The block is wrapped in a lambda that passes
        // the coroutine scope and the continuation to Function2.invoke.
        return BuildersKt.launch(scope, context, start != null ? (CoroutineStart) start : CoroutineStart.DEFAULT,
                (s, cont) -> block.invoke(s, cont));
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        // Lists with zero or one element are left untouched, so the comparator is never called for
        // them.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
