/*
 * Adapts an existing Thread to ThreadEventLoop by returning it unchanged from getThread.
 */
package com.android.launcher3;

public final class ThreadWrapper extends ThreadEventLoop {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return thread;
    }
}
