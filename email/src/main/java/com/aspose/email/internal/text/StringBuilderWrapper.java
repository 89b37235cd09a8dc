/*
 * Collects text in one StringBuilder and returns itself from the editing methods for chaining.
 * Unlike the other builders here, it always ends lines with CR LF regardless of platform.
 * Formatting goes through StringHelper.format. Strings reach StringBuilder unchanged, so a null
 * String is written as "null" while a null Object is skipped. The short members a and b only
 * forward to append, appendFormat and length.
 */
package com.aspose.email.internal.text;

import com.aspose.ms.System.StringHelper;

/**
 * A growing string, with composite formatting ("{0}") and lines ended by CR LF.
 */
public class StringBuilderWrapper {
    /**
     * Fixed rather than taken from System.lineSeparator(), so output is the same on every
     * platform.
     */
    private static final String NEW_LINE = "\r\n";

    private final StringBuilder builder;

    public StringBuilderWrapper() {
        builder = new StringBuilder();
    }

    public StringBuilderWrapper(int capacity) {
        builder = new StringBuilder(capacity);
    }

    public StringBuilderWrapper(String value) {
        builder = new StringBuilder(value == null ? "" : value);
    }

    public StringBuilderWrapper(String value, int capacity) {
        // The capacity is at least the start text's length: ("abc", 1) reserves 3, and a null
        // value leaves the given capacity.
        builder = new StringBuilder(Math.max(capacity, value == null ? 0 : value.length()));
        if (value != null) {
            builder.append(value);
        }
    }

    public StringBuilderWrapper append(String value) {
        builder.append(value);
        return this;
    }

    public StringBuilderWrapper append(char value) {
        builder.append(value);
        return this;
    }

    public StringBuilderWrapper append(Object value) {
        if (value != null) {
            builder.append(value);
        }
        return this;
    }

    /**
     * Java picks this overload only when format arguments follow the string. A bare append("x")
     * still resolves to append(String) and adds "x" literally.
     */
    public StringBuilderWrapper append(String format, Object... args) {
        return appendFormat(format, args);
    }

    public StringBuilderWrapper appendChar(char value) {
        builder.append(value);
        return this;
    }

    public StringBuilderWrapper appendInt(int value) {
        builder.append(value);
        return this;
    }

    public StringBuilderWrapper appendNumber(int value) {
        builder.append(value);
        return this;
    }

    public StringBuilderWrapper appendObject(Object value) {
        return append(value);
    }

    public StringBuilderWrapper appendFormat(String format, Object... args) {
        builder.append(StringHelper.format(format, args));
        return this;
    }

    public StringBuilderWrapper appendFormat(com.aspose.email.system.IFormatProvider provider, String format, Object... args) {
        // The provider is not used; the result equals the call without it.
        return appendFormat(format, args);
    }

    public StringBuilderWrapper appendLine(String value) {
        // By StringBuilder's rule, a null value is written as "null" before the CR LF.
        builder.append(value).append(NEW_LINE);
        return this;
    }

    public StringBuilderWrapper appendNewLine() {
        builder.append(NEW_LINE);
        return this;
    }

    public StringBuilderWrapper a(String value) {
        return append(value);
    }

    public StringBuilderWrapper a(Object value) {
        return append(value);
    }

    public StringBuilderWrapper a(String format, Object... args) {
        return appendFormat(format, args);
    }

    public StringBuilderWrapper insert(int index, String value) {
        builder.insert(index, value);
        return this;
    }

    public StringBuilderWrapper insert(int index, char value) {
        builder.insert(index, value);
        return this;
    }

    // Replaces every occurrence of oldValue.
    public StringBuilderWrapper replace(String oldValue, String newValue) {
        // Rebuilds the whole text with String.replace. An empty oldValue leaves the text
        // unchanged, and a null one throws NullPointerException.
        if (oldValue.length() > 0) {
            String text = builder.toString().replace(oldValue, newValue == null ? "" : newValue);
            builder.setLength(0);
            builder.append(text);
        }
        return this;
    }

    public char charAt(int index) {
        return builder.charAt(index);
    }

    public String substring(int start, int end) {
        return builder.substring(start, end);
    }

    public int length() {
        return builder.length();
    }

    public int getLength() {
        return builder.length();
    }

    public int b() {
        return builder.length();
    }

    public void setLength(int length) {
        builder.setLength(length);
    }

    public int getCapacity() {
        return builder.capacity();
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    // Removes length chars from start.
    public StringBuilderWrapper remove(int start, int length) {
        // The length becomes an end index. StringBuilder.delete cuts an end past the text back to
        // its length.
        builder.delete(start, start + length);
        return this;
    }

    public void setCharAt(int index, char value) {
        builder.setCharAt(index, value);
    }
}
