/*
 * Every member reads or changes the single wrapped StringBuilder, and the append, insert, remove
 * and replace members return this so calls can be chained. appendChar, appendInt, appendText and
 * appendSubstring forward to the general members, and appendFormat renders its arguments with
 * StringHelper.format before appending the result.
 */
package com.aspose.slides.ms.convert.text;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * A growing text with the members of a .NET StringBuilder; the index/count pairs are a start
 * and a length, and appendFormat uses the "{0}" composite format.
 */
public final class TextBuilder {
    private final StringBuilder text;

    public TextBuilder() {
        text = new StringBuilder();
    }

    public TextBuilder(int capacity) {
        text = new StringBuilder(capacity);
    }

    public TextBuilder(String value) {
        // A null initial value starts the builder empty.
        text = new StringBuilder(value == null ? "" : value);
    }

    public TextBuilder append(String value) {
        // Null is skipped, so nothing is added where StringBuilder would append the text "null".
        if (value != null) {
            text.append(value);
        }
        return this;
    }

    public TextBuilder append(Object value) {
        if (value != null) {
            text.append(value);
        }
        return this;
    }

    public TextBuilder append(char value) {
        text.append(value);
        return this;
    }

    public TextBuilder append(char[] value) {
        text.append(value);
        return this;
    }

    public TextBuilder append(int value) {
        text.append(value);
        return this;
    }

    public TextBuilder append(float value) {
        text.append(value);
        return this;
    }

    public TextBuilder appendChar(char value) {
        return append(value);
    }

    public TextBuilder appendInt(int value) {
        return append(value);
    }

    public TextBuilder appendText(String value) {
        return append(value);
    }

    /**
     * A count of zero or less appends nothing.
     */
    public TextBuilder appendRepeated(char value, int count) {
        for (int i = 0; i < count; i++) {
            text.append(value);
        }
        return this;
    }

    public TextBuilder appendRange(String value, int start, int count) {
        // The length is turned into an end index: ("abcdef", 1, 3) appends "bcd".
        text.append(value, start, start + count);
        return this;
    }

    public TextBuilder appendSubstring(String value, int start, int count) {
        return appendRange(value, start, count);
    }

    public TextBuilder appendFormat(String format, Object... args) {
        return append(StringHelper.format(format, args));
    }

    /** The value followed by the line separator of the platform. */
    public TextBuilder appendLine(String value) {
        // With a null value only the separator is added, because append skips null.
        return append(value).append(System.lineSeparator());
    }

    public TextBuilder insert(int index, String value) {
        text.insert(index, value);
        return this;
    }

    public TextBuilder insert(int index, char value) {
        text.insert(index, value);
        return this;
    }

    public TextBuilder remove(int start, int count) {
        // Deletes count chars from start: remove(2, 3) on "abcdefg" leaves "abfg".
        text.delete(start, start + count);
        return this;
    }

    public TextBuilder replace(String oldValue, String newValue) {
        // Rebuilds the whole text; a null newValue deletes every occurrence of oldValue.
        String replaced = text.toString().replace(oldValue, newValue == null ? "" : newValue);
        text.setLength(0);
        text.append(replaced);
        return this;
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    public void setCharAt(int index, char value) {
        text.setCharAt(index, value);
    }

    public int length() {
        return text.length();
    }

    public int getLength() {
        return text.length();
    }

    public void setLength(int length) {
        // Growing the length pads with NUL chars; shrinking cuts the tail.
        text.setLength(length);
    }

    /**
     * Takes an end index, unlike the start and length pairs of appendRange and remove.
     */
    public String substring(int start, int end) {
        return text.substring(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
