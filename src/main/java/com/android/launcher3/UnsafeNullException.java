/*
 * A NullPointerException subtype that can be created with or without a message.
 */
package com.android.launcher3;

public class UnsafeNullException extends NullPointerException {

    public UnsafeNullException() {
    }

    public UnsafeNullException(String string) {
        super(string);
    }
}
