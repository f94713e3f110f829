package com.android.launcher3;

public class wmrXXp0dzS7oe0n {
    public static final dR8sCSnd6zKm XDsyAVX0e52pcJCUoZGcnWaq = new dR8sCSnd6zKm(CoroutineDispatchers.BACKGROUND);
}
