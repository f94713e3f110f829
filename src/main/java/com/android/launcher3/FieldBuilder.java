/*
 * Builds a message one field at a time. Each setter writes a value into message through a static
 * MessageType writer and returns this, so calls can be chained.
 */
package com.android.launcher3;

public final class FieldBuilder
        extends GeneratedBuilder<MessageType, FieldBuilder>
        implements MessageAccessor {

    public FieldBuilder() {
        super(MessageType.defaultInstance());
    }

    /**
     * The token is ignored; both constructors start from MessageType's default instance.
     */
    public FieldBuilder(BuilderToken token) {
        super(MessageType.defaultInstance());
    }

    public final FieldBuilder setString(final String value) {
        // After a build, the next setter calls ensureMutable and clears the flag, so later setters
        // in the chain skip that step.
        if (built) {
            ensureMutable();
            built = false;
        }
        MessageType.writeString(message, value);
        return this;
    }

    public final FieldBuilder setLong(final long value) {
        if (built) {
            ensureMutable();
            built = false;
        }
        MessageType.writeLong(message, value);
        return this;
    }

    public final FieldBuilder setDouble(final double value) {
        if (built) {
            ensureMutable();
            built = false;
        }
        MessageType.writeDouble(message, value);
        return this;
    }

    public final FieldBuilder setText(final String value) {
        if (built) {
            ensureMutable();
            built = false;
        }
        MessageType.writeText(message, value);
        return this;
    }
}
