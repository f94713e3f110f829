package com.android.launcher3;

/**
 * Builds a message on a copy of the default instance; once built, the next write copies it again.
 */
public abstract class GeneratedBuilder<M extends MessageType, B extends GeneratedBuilder<M, B>> {
    protected M message;
    protected boolean built;

    protected GeneratedBuilder(M defaultInstance) {
        // Copied so that writes never change the shared default instance.
        message = (M) defaultInstance.copy();
    }

    protected void ensureMutable() {
        // Copies on every call, not only after build, so a built message keeps its values.
        message = (M) message.copy();
    }

    public M build() {
        built = true;
        return message;
    }
}
