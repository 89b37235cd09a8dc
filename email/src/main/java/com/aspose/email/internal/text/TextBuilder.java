/*
 * Accumulates text in one private StringBuilder that all methods share; appends, inserts, deletes
 * and replacements edit it in place and most return this for chaining, while writeString and
 * writeChar return nothing. Many methods are separate copies of the same operation (a and
 * appendFormat, remove and removeRange, appendRepeat and appendRepeatedChar), so changing one
 * leaves its twins as they were. Null strings and objects add nothing instead of "null", line
 * breaks use the platform separator, and out-of-range positions throw as StringBuilder does.
 */
package com.aspose.email.internal.text;

/**
 * A growing text held in a StringBuilder; appendFormat takes composite formats ("{0}").
 */
public class TextBuilder {
    /**
     * Platform line separator, read once at class load: "\r\n" on Windows, "\n" elsewhere.
     */
    private static final String NEW_LINE = System.lineSeparator();

    private final StringBuilder sb;

    public TextBuilder() {
        this.sb = new StringBuilder();
    }

    public TextBuilder(int capacity) {
        this.sb = new StringBuilder(capacity);
    }

    public TextBuilder(String value) {
        this.sb = new StringBuilder(value == null ? "" : value);
    }

    public TextBuilder(String value, int capacity) {
        this.sb = new StringBuilder(Math.max(capacity, value == null ? 0 : value.length()));
        if (value != null) {
            sb.append(value);
        }
    }

    public TextBuilder append(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public TextBuilder append(char value) {
        sb.append(value);
        return this;
    }

    /**
     * Zero or negative repeatCount adds nothing.
     */
    public TextBuilder append(char value, int repeatCount) {
        for (int i = 0; i < repeatCount; i++) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder append(int value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(long value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(double value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(boolean value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder append(char[] value, int startIndex, int charCount) {
        sb.append(value, startIndex, charCount);
        return this;
    }

    public TextBuilder append(String value, int startIndex, int count) {
        // Converts the count to StringBuilder's end index: append("hello", 2, 2) adds "ll".
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    /**
     * Skips null; anything else is appended through its toString().
     */
    public TextBuilder append(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    /**
     * Same as appendFormat.
     */
    public TextBuilder a(String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return this;
    }

    public TextBuilder appendPart(String value, int startIndex, int count) {
        // Same start-and-count contract as append(String, int, int): appendPart("abcdef", 3, 3)
        // adds "def".
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    public TextBuilder appendFormat(String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return this;
    }

    public TextBuilder appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public TextBuilder appendLine(String value) {
        // A null value still ends the line, so appendLine(null) adds just the separator.
        sb.append(value == null ? "" : value).append(NEW_LINE);
        return this;
    }

    public TextBuilder newLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public TextBuilder appendChar(char value) {
        sb.append(value);
        return this;
    }

    public TextBuilder appendInt(int value) {
        sb.append(value);
        return this;
    }

    /**
     * Takes a long, so values past int range keep all digits: appendNumber(3000000000L) adds
     * "3000000000".
     */
    public TextBuilder appendNumber(long value) {
        sb.append(value);
        return this;
    }

    public TextBuilder appendObject(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder appendValue(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder appendText(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public TextBuilder appendRaw(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public TextBuilder appendCodePoint(int codePoint) {
        sb.appendCodePoint(codePoint);
        return this;
    }

    public TextBuilder appendString(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public TextBuilder appendStringRange(String value, int startIndex, int count) {
        // count becomes an end index; a count running past the string's end throws rather than
        // clipping.
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    public TextBuilder appendRepeatedChar(char value, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder appendRepeat(char value, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(value);
        }
        return this;
    }

    public TextBuilder appendChars(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    /**
     * Returns nothing, unlike appendString, so it cannot start a chain; null adds nothing.
     */
    public void writeString(String value) {
        sb.append(value == null ? "" : value);
    }

    public void writeChar(char value) {
        sb.append(value);
    }

    public int length() {
        return sb.length();
    }

    public int getLength() {
        return sb.length();
    }

    public void setLength(int length) {
        sb.setLength(length);
    }

    /**
     * The builder's allocated room, not the text length; it grows by itself as appends need.
     */
    public int capacity() {
        return sb.capacity();
    }

    public int getCapacity() {
        return sb.capacity();
    }

    public char charAt(int index) {
        return sb.charAt(index);
    }

    /**
     * Overwrites in place without changing the length; index must be below length().
     */
    public void setCharAt(int index, char value) {
        sb.setCharAt(index, value);
    }

    public TextBuilder insert(int index, String value) {
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    public TextBuilder insert(int index, char value) {
        sb.insert(index, value);
        return this;
    }

    public TextBuilder insert(int index, Object value) {
        // Null inserts nothing; other objects insert their String.valueOf text at index, which may
        // equal length() to add at the end.
        sb.insert(index, value == null ? "" : String.valueOf(value));
        return this;
    }

    public TextBuilder insertString(int index, String value) {
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    /**
     * Removes count characters starting at startIndex.
     */
    public TextBuilder remove(int startIndex, int count) {
        // Start plus count is passed as StringBuilder's end, which is clamped to the length:
        // remove(1, 50) on "abc" leaves "a".
        sb.delete(startIndex, startIndex + count);
        return this;
    }

    public TextBuilder removeRange(int startIndex, int count) {
        sb.delete(startIndex, startIndex + count);
        return this;
    }

    /**
     * Unlike remove and removeRange, the second argument is an end index: delete(1, 3) on "abcd"
     * leaves "ad".
     */
    public TextBuilder delete(int start, int end) {
        sb.delete(start, end);
        return this;
    }

    /**
     * Every match is replaced left to right, and the next search starts past the inserted text, so
     * "abab" with "ab" to "b" becomes "bb" and a newValue containing oldValue cannot loop. Null or
     * empty oldValue throws IllegalArgumentException; null newValue removes the matches.
     */
    public TextBuilder replace(String oldValue, String newValue) {
        if (oldValue == null || oldValue.length() == 0) {
            throw new IllegalArgumentException("oldValue");
        }
        String replacement = newValue == null ? "" : newValue;
        int i = sb.indexOf(oldValue);
        while (i >= 0) {
            sb.replace(i, i + oldValue.length(), replacement);
            i = sb.indexOf(oldValue, i + replacement.length());
        }
        return this;
    }

    public TextBuilder replace(char oldChar, char newChar) {
        // Scans every char and swaps exact matches one for one, so the length never changes.
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == oldChar) {
                sb.setCharAt(i, newChar);
            }
        }
        return this;
    }

    public TextBuilder replaceText(String oldValue, String newValue) {
        return replace(oldValue, newValue);
    }

    public String substring(int start) {
        return sb.substring(start);
    }

    public String substring(int start, int end) {
        return sb.substring(start, end);
    }

    /**
     * Empties the text but keeps the allocated capacity for reuse.
     */
    public TextBuilder clear() {
        sb.setLength(0);
        return this;
    }

    public String toString() {
        return sb.toString();
    }

    /**
     * The text of length characters starting at startIndex.
     */
    public String toString(int startIndex, int length) {
        // Start and length, not end: toString(2, 3) on "abcdef" gives "cde".
        return sb.substring(startIndex, startIndex + length);
    }
}
