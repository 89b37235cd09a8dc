/*
 * Wraps a single StringBuilder and returns this from each mutator so calls can chain. Null strings
 * and objects add nothing instead of "null", and line breaks use the platform line separator.
 * appendFormat hands the inner builder to CompositeFormat, so formatted text is written straight
 * into the same buffer. Index-based methods take a start and a count, and convert them to
 * StringBuilder's start and end.
 */
package com.aspose.email.internal.text;

/**
 * A growing text held in a StringBuilder; appendFormat takes composite formats ("{0}").
 */
public class HtmlStringBuilder {
    /**
     * Comes from System.lineSeparator, so appendLine output is "\r\n" on Windows and "\n"
     * elsewhere.
     */
    private static final String NEW_LINE = System.lineSeparator();

    private final StringBuilder sb;

    public HtmlStringBuilder() {
        this.sb = new StringBuilder();
    }

    public HtmlStringBuilder(int capacity) {
        this.sb = new StringBuilder(capacity);
    }

    public HtmlStringBuilder(String value) {
        // A null initial value starts the builder empty.
        this.sb = new StringBuilder(value == null ? "" : value);
    }

    public HtmlStringBuilder append(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public HtmlStringBuilder append(char value) {
        sb.append(value);
        return this;
    }

    /**
     * A zero or negative repeatCount appends nothing.
     */
    public HtmlStringBuilder append(char value, int repeatCount) {
        for (int i = 0; i < repeatCount; i++) {
            sb.append(value);
        }
        return this;
    }

    public HtmlStringBuilder append(int value) {
        sb.append(value);
        return this;
    }

    public HtmlStringBuilder append(long value) {
        sb.append(value);
        return this;
    }

    public HtmlStringBuilder append(double value) {
        sb.append(value);
        return this;
    }

    public HtmlStringBuilder append(boolean value) {
        sb.append(value);
        return this;
    }

    public HtmlStringBuilder append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public HtmlStringBuilder append(char[] value, int startIndex, int charCount) {
        sb.append(value, startIndex, charCount);
        return this;
    }

    public HtmlStringBuilder append(String value, int startIndex, int count) {
        // StringBuilder wants an end index here, so startIndex 2 with count 3 appends chars 2 to
        // 4.
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    public HtmlStringBuilder append(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public HtmlStringBuilder appendFormat(String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return this;
    }

    public HtmlStringBuilder appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public HtmlStringBuilder appendLine(String value) {
        sb.append(value == null ? "" : value).append(NEW_LINE);
        return this;
    }

    public HtmlStringBuilder newLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public HtmlStringBuilder appendChar(char value) {
        sb.append(value);
        return this;
    }

    public HtmlStringBuilder appendInt(int value) {
        sb.append(value);
        return this;
    }

    public HtmlStringBuilder appendNumber(long value) {
        sb.append(value);
        return this;
    }

    public HtmlStringBuilder appendValue(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public HtmlStringBuilder appendChars(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public int length() {
        return sb.length();
    }

    public int getLength() {
        return sb.length();
    }

    public void setLength(int length) {
        // A shorter length truncates, and a longer one pads with '\0' chars.
        sb.setLength(length);
    }

    public char charAt(int index) {
        return sb.charAt(index);
    }

    public HtmlStringBuilder insert(int index, String value) {
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    public HtmlStringBuilder insert(int index, char value) {
        sb.insert(index, value);
        return this;
    }

    public HtmlStringBuilder insert(int index, Object value) {
        // A null value inserts nothing.
        sb.insert(index, value == null ? "" : String.valueOf(value));
        return this;
    }

    /**
     * Removes count characters starting at startIndex.
     */
    public HtmlStringBuilder remove(int startIndex, int count) {
        // The count becomes an end index, and a range past the end throws
        // StringIndexOutOfBoundsException.
        sb.delete(startIndex, startIndex + count);
        return this;
    }

    public HtmlStringBuilder replace(String oldValue, String newValue) {
        // An empty oldValue matches at every position, so the loop would keep inserting and never
        // finish.
        if (oldValue == null || oldValue.length() == 0) {
            throw new IllegalArgumentException("oldValue");
        }
        String replacement = newValue == null ? "" : newValue;
        int i = sb.indexOf(oldValue);
        while (i >= 0) {
            sb.replace(i, i + oldValue.length(), replacement);
            // Searching resumes after the inserted text, so a replacement that contains oldValue
            // is not scanned again: replacing "a" with "aa" in "a" gives "aa".
            i = sb.indexOf(oldValue, i + replacement.length());
        }
        return this;
    }

    public HtmlStringBuilder replace(char oldChar, char newChar) {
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

    public HtmlStringBuilder clear() {
        // setLength(0) empties the text but keeps the capacity already allocated.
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
        // length is a count, not an end index: toString(1, 3) returns chars 1 to 3.
        return sb.substring(startIndex, startIndex + length);
    }
}
