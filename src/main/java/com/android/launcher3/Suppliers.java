package com.android.launcher3;

public final class Suppliers {

    /** Asks the delegate once, on the first get, and answers that value from then on. */
    public static <T> ValueSupplier<T> memoize(ValueSupplier<T> delegate) {
        return new ValueSupplier<T>() {
            // done is tracked separately from value, so a null result is cached too.
            private boolean done;
            private T value;

            @Override
            public synchronized T get() {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
