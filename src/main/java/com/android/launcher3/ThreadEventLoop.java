/*
 * Abstract base whose subclasses must supply the Thread they are tied to.
 */
package com.android.launcher3;

public abstract class ThreadEventLoop {
    public abstract Thread getThread();
}
