package com.android.launcher3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kotlin's DebugMetadata under the obfuscated name of the locked apps page.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ZhoXYyJykCt4ZCVPE1zDrK {
    String c();

    String f();

    int[] l();

    String m();
}
