/*
 * Wraps a java.lang.StringBuilder and forwards each call to it, so indexes, capacity and
 * exceptions follow that class, and several append methods differ only in name. Formatting goes
 * through StringHelper.format, and line breaks are fixed rather than taken from the platform.
 */
package com.aspose.email.internal.ae;

import com.aspose.ms.System.StringHelper;

/**
 * A growing string with composite formatting ("{0}") and lines ended by CR LF. The appends return
 * this builder.
 */
public class StringBuilder
{
    /**
     * Fixed CR LF whatever the platform, so appendLine gives the same text on every system.
     */
    private static final String NEW_LINE = "\r\n";

    private final java.lang.StringBuilder builder;

    public StringBuilder()
    {
        builder = new java.lang.StringBuilder();
    }

    public StringBuilder(int capacity)
    {
        builder = new java.lang.StringBuilder(capacity);
    }

    public StringBuilder(String value)
    {
        // A null start value gives an empty builder rather than the text null.
        builder = new java.lang.StringBuilder(value == null ? "" : value);
    }

    public StringBuilder append(String value)
    {
        // A null value appends the four characters null, unlike appendValue.
        builder.append(value);
        return this;
    }

    public StringBuilder append(char value)
    {
        builder.append(value);
        return this;
    }

    public StringBuilder append(int value)
    {
        builder.append(value);
        return this;
    }

    public StringBuilder append(char[] value, int start, int count)
    {
        builder.append(value, start, count);
        return this;
    }

    /**
     * Appends the format with its {0}-style items filled from the arguments.
     */
    public StringBuilder append(String format, Object... args)
    {
        // A call with a single String argument picks append(String) over this varargs form, so
        // braces in it are copied as they stand, not formatted.
        return appendFormat(format, args);
    }

    public StringBuilder appendChar(char value)
    {
        builder.append(value);
        return this;
    }

    public StringBuilder appendNumber(int value)
    {
        builder.append(value);
        return this;
    }

    public StringBuilder appendFormat(String format, Object... args)
    {
        builder.append(StringHelper.format(format, args));
        return this;
    }

    public StringBuilder appendLine(String value)
    {
        // appendLine(null) likewise gives null followed by CR LF.
        builder.append(value).append(NEW_LINE);
        return this;
    }

    public StringBuilder appendLine()
    {
        builder.append(NEW_LINE);
        return this;
    }

    public StringBuilder appendInt(int value)
    {
        builder.append(value);
        return this;
    }

    public StringBuilder appendLong(long value)
    {
        builder.append(value);
        return this;
    }

    public StringBuilder appendChars(char[] value, int start, int count)
    {
        builder.append(value, start, count);
        return this;
    }

    /**
     * Appends the value's text; nothing for null.
     */
    public StringBuilder appendValue(Object value)
    {
        if (value != null)
        {
            builder.append(value.toString());
        }
        return this;
    }

    /** Replaces every occurrence of oldValue with newValue. */
    public StringBuilder replace(String oldValue, String newValue)
    {
        // Rebuilds the whole text; a null newValue deletes the matches, so "a-b-c" with "-" and
        // null becomes "abc".
        String replaced = builder.toString().replace(oldValue, newValue == null ? "" : newValue);
        builder.setLength(0);
        builder.append(replaced);
        return this;
    }

    /**
     * Cuts the text to the length, or pads it with NUL characters up to it.
     */
    public void setLength(int length)
    {
        builder.setLength(length);
    }

    public StringBuilder insert(int index, String value)
    {
        builder.insert(index, value);
        return this;
    }

    /**
     * Removes count characters from start on.
     */
    public StringBuilder remove(int start, int count)
    {
        // delete clamps the end index to the length, so remove(2, 10) on "hello" leaves "he"; a
        // start past the length throws.
        builder.delete(start, start + count);
        return this;
    }

    public char charAt(int index)
    {
        return builder.charAt(index);
    }

    public void setCharAt(int index, char value)
    {
        builder.setCharAt(index, value);
    }

    public String substring(int start, int end)
    {
        return builder.substring(start, end);
    }

    public int length()
    {
        return builder.length();
    }

    public int getLength()
    {
        return builder.length();
    }

    public String toString()
    {
        return builder.toString();
    }
}
