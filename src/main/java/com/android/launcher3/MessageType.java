/*
 * A mutable message with a string, a long, a double and a text field, plus one shared default
 * instance. copy makes a field-by-field duplicate. Each static write method sets one field on the
 * message it is given. Writing to the default itself would change what every later defaultInstance
 * call returns.
 */
package com.android.launcher3;

public final class MessageType {
    private static final MessageType DEFAULT = new MessageType();
    public String string = "";
    public long longValue;
    public double doubleValue;
    public String text = "";

    public static MessageType defaultInstance() {
        return DEFAULT;
    }

    public MessageType copy() {
        MessageType copy = new MessageType();
        copy.string = string;
        copy.longValue = longValue;
        copy.doubleValue = doubleValue;
        copy.text = text;
        return copy;
    }

    public static void writeString(MessageType message, String value) {
        message.string = value;
    }

    public static void writeLong(MessageType message, long value) {
        message.longValue = value;
    }

    public static void writeDouble(MessageType message, double value) {
        message.doubleValue = value;
    }

    public static void writeText(MessageType message, String value) {
        message.text = value;
    }
}
