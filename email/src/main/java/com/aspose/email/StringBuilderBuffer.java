package com.aspose.email;

/**
 * The character store behind a text builder: chars are appended and counted.
 */
class StringBuilderBuffer {
    private StringBuilder chars;

    public final void initialize() {
        chars = new StringBuilder();
    }

    public final void append(char value) {
        chars.append(value);
    }

    public final void append(String value, int startIndex, int count) {
        chars.append(value, startIndex, startIndex + count);
    }

    public final void append(char[] value, int startIndex, int count) {
        chars.append(value, startIndex, count);
    }

    /**
     * Gives the number of chars held; the two flags that callers pass do not change the count.
     */
    public final int computeLength(boolean first, boolean second) {
        return chars.length();
    }

    public final void clear() {
        chars.setLength(0);
    }
}
