/*
 * Collects text in one StringBuilder that every method edits in place; append, insert and replace
 * return this object for chaining. Null strings and null objects add nothing rather than the word
 * null. Line ends come from the platform separator, and appendFormat fills composite items through
 * CompositeFormat. Several members give the same result under different names, such as length,
 * getLength and getCount, or append(char) and appendChar.
 */
package com.aspose.email.internal.text;

/**
 * A growing text held in a StringBuilder; appendFormat takes composite formats ("{0}").
 */
public class ItemTarget {
    /**
     * Read once from the JVM, so appendLine writes "\n" on Unix-like systems and "\r\n" on
     * Windows.
     */
    private static final String NEW_LINE = System.lineSeparator();

    private final StringBuilder sb;

    public ItemTarget() {
        this.sb = new StringBuilder();
    }

    public ItemTarget(int capacity) {
        this.sb = new StringBuilder(capacity);
    }

    public ItemTarget(String value) {
        // A null start value gives an empty text rather than "null".
        this.sb = new StringBuilder(value == null ? "" : value);
    }

    public ItemTarget append(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public ItemTarget append(char value) {
        sb.append(value);
        return this;
    }

    public ItemTarget append(char value, int repeatCount) {
        // A count of zero or less appends nothing.
        for (int i = 0; i < repeatCount; i++) {
            sb.append(value);
        }
        return this;
    }

    public ItemTarget append(int value) {
        sb.append(value);
        return this;
    }

    public ItemTarget append(long value) {
        sb.append(value);
        return this;
    }

    public ItemTarget append(double value) {
        sb.append(value);
        return this;
    }

    public ItemTarget append(boolean value) {
        sb.append(value);
        return this;
    }

    public ItemTarget append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public ItemTarget append(char[] value, int startIndex, int charCount) {
        // The last argument is a length here and is passed straight to StringBuilder.
        sb.append(value, startIndex, charCount);
        return this;
    }

    public ItemTarget append(String value, int startIndex, int count) {
        // StringBuilder wants an end index, so the count is turned into one: ("hello", 1, 3)
        // appends "ell".
        sb.append(value, startIndex, startIndex + count);
        return this;
    }

    public ItemTarget append(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public ItemTarget appendFormat(String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return this;
    }

    public ItemTarget appendLine() {
        sb.append(NEW_LINE);
        return this;
    }

    public ItemTarget appendLine(String value) {
        sb.append(value == null ? "" : value).append(NEW_LINE);
        return this;
    }

    public ItemTarget appendChar(char value) {
        sb.append(value);
        return this;
    }

    public ItemTarget appendInt(int value) {
        sb.append(value);
        return this;
    }

    public ItemTarget appendNumber(long value) {
        sb.append(value);
        return this;
    }

    public ItemTarget appendValue(Object value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public ItemTarget appendText(String value) {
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

    public int getCapacity() {
        return sb.capacity();
    }

    public char charAt(int index) {
        return sb.charAt(index);
    }

    public void setCharAt(int index, char value) {
        sb.setCharAt(index, value);
    }

    public ItemTarget insert(int index, String value) {
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    public ItemTarget insert(int index, char value) {
        sb.insert(index, value);
        return this;
    }

    public ItemTarget insert(int index, Object value) {
        // Null inserts nothing; any other object is inserted as its String.valueOf text.
        sb.insert(index, value == null ? "" : String.valueOf(value));
        return this;
    }

    /**
     * Removes count characters starting at startIndex.
     */
    public ItemTarget remove(int startIndex, int count) {
        // The count becomes an end index. StringBuilder.delete cuts an end past the text back to
        // its length, while a negative count throws.
        sb.delete(startIndex, startIndex + count);
        return this;
    }

    public ItemTarget replace(String oldValue, String newValue) {
        // An empty oldValue is refused because it would match at every position.
        if (oldValue == null || oldValue.length() == 0) {
            throw new IllegalArgumentException("oldValue");
        }
        String replacement = newValue == null ? "" : newValue;
        int i = sb.indexOf(oldValue);
        while (i >= 0) {
            sb.replace(i, i + oldValue.length(), replacement);
            // The search resumes after the inserted text, so that text is never rescanned. For
            // example, "abab" with "ab"→"x" becomes "xab" and then "xx". Replacing "a" with "aa"
            // stops instead of looping.
            i = sb.indexOf(oldValue, i + replacement.length());
        }
        return this;
    }

    public ItemTarget replace(char oldChar, char newChar) {
        // Each character is tested once and changed in place, so the length never changes.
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
        // The length becomes an end index: on "hello", (1, 3) gives "ell".
        return sb.substring(startIndex, startIndex + length);
    }

    public int getCount() {
        return sb.length();
    }
}
