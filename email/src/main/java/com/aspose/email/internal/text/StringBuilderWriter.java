/*
 * Collects text in one StringBuilder. Its append, remove and replace methods return the object for
 * chaining, while write adds text the same way but returns nothing. Null strings and null objects
 * add nothing. Line ends come from the platform separator, and appendFormat fills composite items
 * through CompositeFormat. dispose only empties the text, so the object can be filled again
 * afterwards.
 */
package com.aspose.email.internal.text;

/**
 * A growing text held in a StringBuilder; appendFormat takes composite formats ("{0}").
 */
public class StringBuilderWriter {
    /**
     * Read once from the JVM, so appendLine writes "\n" on Unix-like systems and "\r\n" on
     * Windows.
     */
    private static final String NEW_LINE = System.lineSeparator();

    private final StringBuilder sb;

    public StringBuilderWriter() {
        this.sb = new StringBuilder();
    }

    public StringBuilderWriter(int capacity) {
        this.sb = new StringBuilder(capacity);
    }

    public StringBuilderWriter(String value) {
        // A null start value gives an empty text rather than "null".
        this.sb = new StringBuilder(value == null ? "" : value);
    }

    public StringBuilderWriter append(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public StringBuilderWriter append(char value) {
        sb.append(value);
        return this;
    }

    public StringBuilderWriter append(char value, int repeatCount) {
        // A count of zero or less appends nothing.
        for (int i = 0; i < repeatCount; i++) {
            sb.append(value);
        }
        return this;
    }

    public StringBuilderWriter append(int value) {
        sb.append(value);
        return this;
    }

    public StringBuilderWriter append(long value) {
        sb.append(value);
        return this;
    }

    public StringBuilderWriter append(double value) {
        sb.append(value);
        return this;
    }

    public StringBuilderWriter append(boolean value) {
        sb.append(value);
        return this;
    }

    public StringBuilderWriter append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public StringBuilderWriter append(char[] value, int startIndex, int charCount) {
        sb.append(value, startIndex, charCount);
        return this;
    }

    public StringBuilderWriter append(String value, int startIndex, int count) {
        // StringBuilder needs an end index, so the count is added to the start: ("hello", 1, 3)
        // appends "ell".
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    public StringBuilderWriter append(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public StringBuilderWriter appendFormat(String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return this;
    }

    public StringBuilderWriter appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public StringBuilderWriter appendLine(String value) {
        sb.append(value == null ? "" : value).append(NEW_LINE);
        return this;
    }

    public StringBuilderWriter appendInt(int value) {
        sb.append(value);
        return this;
    }

    public void write(String value) {
        // Same effect as append(String), but it returns nothing and so ends a chain.
        sb.append(value == null ? "" : value);
    }

    public void write(char value) {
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
     * Removes count characters starting at startIndex.
     */
    public StringBuilderWriter remove(int startIndex, int count) {
        // The count becomes an end index. StringBuilder.delete cuts an end past the text back to
        // its length, and a negative count throws.
        sb.delete(startIndex, startIndex + count);
        return this;
    }

    public StringBuilderWriter replace(String oldValue, String newValue) {
        if (oldValue == null || oldValue.length() == 0) {
            // An empty oldValue is refused since it would match at every position.
            throw new IllegalArgumentException("oldValue");
        }
        String replacement = newValue == null ? "" : newValue;
        int i = sb.indexOf(oldValue);
        while (i >= 0) {
            sb.replace(i, i + oldValue.length(), replacement);
            // The search resumes after the inserted text, so that text is never rescanned. For
            // example, "abab" with "ab"→"x" becomes "xab" and then "xx", and replacing "a" with
            // "aa" ends rather than looping.
            i = sb.indexOf(oldValue, i + replacement.length());
        }
        return this;
    }

    public StringBuilderWriter replace(char oldChar, char newChar) {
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

    public void dispose() {
        // Empties the text while StringBuilder keeps its capacity; later appends start again from
        // length zero.
        sb.setLength(0);
    }

    public String toString() {
        return sb.toString();
    }

    /**
     * The text of length characters starting at startIndex.
     */
    public String toString(int startIndex, int length) {
        // The length becomes an end index: on "hello", (1, 3) gives "ell".
        return sb.substring(startIndex, startIndex + length);
    }
}
