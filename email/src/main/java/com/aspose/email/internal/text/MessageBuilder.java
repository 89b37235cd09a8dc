/*
 * Collects text in one StringBuilder that every method edits in place; append, insert and replace
 * return this object for chaining. Null strings and null objects add nothing rather than the word
 * null. Line ends come from the platform separator, and appendFormat fills composite items through
 * CompositeFormat. Some members share one result under several names, such as appendLine() and
 * newLine(), or append(Object), appendObject and appendValue. byteAt reads the low eight bits of a
 * character.
 */
package com.aspose.email.internal.text;

/**
 * A growing text held in a StringBuilder; appendFormat takes composite formats ("{0}").
 */
public class MessageBuilder {
    /**
     * Read once from the JVM, so lines end in "\n" on Unix-like systems and "\r\n" on Windows.
     */
    private static final String NEW_LINE = System.lineSeparator();

    private final StringBuilder sb;

    public MessageBuilder() {
        this.sb = new StringBuilder();
    }

    public MessageBuilder(int capacity) {
        this.sb = new StringBuilder(capacity);
    }

    public MessageBuilder(String value) {
        // A null start value gives an empty text, not "null".
        this.sb = new StringBuilder(value == null ? "" : value);
    }

    public MessageBuilder append(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public MessageBuilder append(char value) {
        sb.append(value);
        return this;
    }

    public MessageBuilder append(char value, int repeatCount) {
        // A count of zero or less appends nothing.
        for (int i = 0; i < repeatCount; i++) {
            sb.append(value);
        }
        return this;
    }

    public MessageBuilder append(int value) {
        sb.append(value);
        return this;
    }

    public MessageBuilder append(long value) {
        sb.append(value);
        return this;
    }

    public MessageBuilder append(double value) {
        sb.append(value);
        return this;
    }

    public MessageBuilder append(boolean value) {
        sb.append(value);
        return this;
    }

    public MessageBuilder append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public MessageBuilder append(char[] value, int startIndex, int charCount) {
        // The third argument is a length, passed unchanged to StringBuilder.
        sb.append(value, startIndex, charCount);
        return this;
    }

    public MessageBuilder append(String value, int startIndex, int count) {
        // StringBuilder takes an end index, so start plus count is passed: ("world", 1, 3) appends
        // "orl".
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    public MessageBuilder append(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public MessageBuilder appendFormat(String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return this;
    }

    public MessageBuilder appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public MessageBuilder appendLine(String value) {
        sb.append(value == null ? "" : value).append(NEW_LINE);
        return this;
    }

    public MessageBuilder newLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public MessageBuilder appendChar(char value) {
        sb.append(value);
        return this;
    }

    public MessageBuilder appendInt(int value) {
        sb.append(value);
        return this;
    }

    public MessageBuilder appendObject(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public MessageBuilder appendValue(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public MessageBuilder appendRaw(String value) {
        sb.append(value == null ? "" : value);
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

    public int capacity() {
        return sb.capacity();
    }

    public char charAt(int index) {
        return sb.charAt(index);
    }

    public void setCharAt(int index, char value) {
        sb.setCharAt(index, value);
    }

    public MessageBuilder insert(int index, String value) {
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    public MessageBuilder insert(int index, char value) {
        sb.insert(index, value);
        return this;
    }

    public MessageBuilder insert(int index, Object value) {
        // Null inserts nothing; other objects go in as their String.valueOf text.
        sb.insert(index, value == null ? "" : String.valueOf(value));
        return this;
    }

    /**
     * Removes count characters starting at startIndex.
     */
    public MessageBuilder remove(int startIndex, int count) {
        // start plus count gives the end index. StringBuilder.delete clamps an end past the text
        // to its length, and a negative count throws.
        sb.delete(startIndex, startIndex + count);
        return this;
    }

    public MessageBuilder replace(String oldValue, String newValue) {
        if (oldValue == null || oldValue.length() == 0) {
            // An empty oldValue would match at every position, so it is refused.
            throw new IllegalArgumentException("oldValue");
        }
        String replacement = newValue == null ? "" : newValue;
        int i = sb.indexOf(oldValue);
        while (i >= 0) {
            sb.replace(i, i + oldValue.length(), replacement);
            // The next search begins after the replacement, so new text is not searched again. For
            // example, "abab" with "ab"→"x" becomes "xab" and then "xx", and replacing "a" with
            // "aa" terminates.
            i = sb.indexOf(oldValue, i + replacement.length());
        }
        return this;
    }

    public MessageBuilder replace(char oldChar, char newChar) {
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

    public String toString() {
        return sb.toString();
    }

    /**
     * The text of length characters starting at startIndex.
     */
    public String toString(int startIndex, int length) {
        // The length is added to the start to form the end index: on "hello", (1, 3) gives "ell".
        return sb.substring(startIndex, startIndex + length);
    }

    /**
     * The character at index, read as a byte value.
     */
    public int byteAt(int index) {
        return sb.charAt(index) & 0xFF;
    }
}
