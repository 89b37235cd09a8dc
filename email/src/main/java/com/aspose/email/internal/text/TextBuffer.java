/*
 * Keeps one growing text in a private StringBuilder that every method reads or edits, and most
 * methods return this so calls chain and see each other's changes. String and object appends and
 * inserts turn null into nothing rather than the "null" a bare StringBuilder writes. Line breaks
 * use the platform separator, and formatted appends go through CompositeFormat into the same
 * builder. Position arguments follow StringBuilder's rules and throw when out of range, and
 * several methods turn a start and a count into the builder's start and end.
 */
package com.aspose.email.internal.text;

/**
 * A growing text held in a StringBuilder; appendFormat takes composite formats ("{0}").
 */
public class TextBuffer {
    /**
     * Read once from the running platform, so appendLine writes "\r\n" on Windows and "\n"
     * elsewhere, and the same calls build different text on different hosts.
     */
    private static final String NEW_LINE = System.lineSeparator();

    private final StringBuilder sb;

    public TextBuffer() {
        this.sb = new StringBuilder();
    }

    public TextBuffer(int capacity) {
        this.sb = new StringBuilder(capacity);
    }

    public TextBuffer(String value) {
        this.sb = new StringBuilder(value == null ? "" : value);
    }

    public TextBuffer(String value, int capacity) {
        this.sb = new StringBuilder(Math.max(capacity, value == null ? 0 : value.length()));
        if (value != null) {
            sb.append(value);
        }
    }

    public TextBuffer append(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public TextBuffer append(char value) {
        sb.append(value);
        return this;
    }

    /**
     * A zero or negative repeatCount appends nothing; append('-', 3) adds "---".
     */
    public TextBuffer append(char value, int repeatCount) {
        for (int i = 0; i < repeatCount; i++) {
            sb.append(value);
        }
        return this;
    }

    public TextBuffer append(int value) {
        sb.append(value);
        return this;
    }

    public TextBuffer append(long value) {
        sb.append(value);
        return this;
    }

    public TextBuffer append(double value) {
        sb.append(value);
        return this;
    }

    public TextBuffer append(boolean value) {
        sb.append(value);
        return this;
    }

    public TextBuffer append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    /**
     * The third argument is a length, passed straight to StringBuilder's (array, offset, len)
     * form; unlike append(char[]), a null array is not skipped here.
     */
    public TextBuffer append(char[] value, int startIndex, int charCount) {
        sb.append(value, startIndex, charCount);
        return this;
    }

    public TextBuffer append(String value, int startIndex, int count) {
        // StringBuilder takes an end index here, so count becomes startIndex + count:
        // append("hello", 1, 3) adds "ell".
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    /**
     * Null is skipped rather than written as "null"; any other object adds its toString() text.
     */
    public TextBuffer append(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    /**
     * How many chars the code point takes in UTF-16 (1 or 2).
     */
    public static int getCharCount(int codePoint) {
        return Character.charCount(codePoint);
    }

    /**
     * The first UTF-16 char of the code point (the high surrogate for a supplementary one).
     */
    public static char getFirstChar(int codePoint) {
        // Example: U+1F600 is supplementary, so this returns 0xD83D and getSecondChar gives
        // 0xDE00; for 'A' it returns 'A' itself.
        return Character.isBmpCodePoint(codePoint) ? (char) codePoint : Character.highSurrogate(codePoint);
    }

    /**
     * The second UTF-16 char of a supplementary code point (its low surrogate).
     */
    public static char getSecondChar(int codePoint) {
        // Only meaningful when getCharCount(codePoint) is 2.
        return Character.lowSurrogate(codePoint);
    }

    public TextBuffer appendFormat(String format, Object... args) {
        // CompositeFormat writes straight into this buffer's builder, so the formatted text lands
        // after whatever is already there.
        CompositeFormat.appendFormat(sb, format, args);
        return this;
    }

    public TextBuffer appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public TextBuffer appendLine(String value) {
        sb.append(value == null ? "" : value).append(NEW_LINE);
        return this;
    }

    public TextBuffer newLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public TextBuffer appendChar(char value) {
        sb.append(value);
        return this;
    }

    public TextBuffer appendInt(int value) {
        sb.append(value);
        return this;
    }

    public TextBuffer appendObject(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public TextBuffer appendValue(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public TextBuffer appendText(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public TextBuffer appendToken(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public TextBuffer appendCodePoint(int codePoint) {
        sb.appendCodePoint(codePoint);
        return this;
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

    public char charAt(int index) {
        return sb.charAt(index);
    }

    public TextBuffer insert(int index, String value) {
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    public TextBuffer insert(int index, char value) {
        sb.insert(index, value);
        return this;
    }

    public TextBuffer insert(int index, Object value) {
        // Null inserts nothing instead of "null"; other objects insert their toString() text.
        sb.insert(index, value == null ? "" : String.valueOf(value));
        return this;
    }

    /**
     * Removes count characters starting at startIndex.
     */
    public TextBuffer remove(int startIndex, int count) {
        // StringBuilder.delete clamps an end past the length, so remove(2, 100) on "abcde" leaves
        // "ab"; a startIndex below zero or past the length throws.
        sb.delete(startIndex, startIndex + count);
        return this;
    }

    /**
     * Scans left to right and resumes after each inserted replacement, so a newValue that contains
     * oldValue is not replaced again: "aaa" with "a" to "aa" gives "aaaaaa". Empty or null
     * oldValue throws; null newValue deletes each match.
     */
    public TextBuffer replace(String oldValue, String newValue) {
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

    public TextBuffer replace(char oldChar, char newChar) {
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == oldChar) {
                sb.setCharAt(i, newChar);
            }
        }
        return this;
    }

    public String substring(int start) {
        return sb.substring(start);
    }

    public String substring(int start, int end) {
        return sb.substring(start, end);
    }

    /**
     * Only empties the text; the buffer stays usable and keeps its capacity.
     */
    public void dispose() {
        sb.setLength(0);
    }

    public String toString() {
        return sb.toString();
    }

    /**
     * The text of length characters starting at startIndex.
     */
    public String toString(int startIndex, int length) {
        // Takes a start and a length, unlike substring(start, end): toString(1, 2) on "abcd" is
        // "bc".
        return sb.substring(startIndex, startIndex + length);
    }
}
