package com.android.launcher3;

import kotlin.Unit;

/**
 * kotlin.Unit under the obfuscated name of the locked apps page.
 */
public final class D1MkGhgzHHH23c {
    public static final Unit XDsyAVX0e52pcJCUoZGcnWaq = Unit.INSTANCE;
}
