package com.aspose.email;

import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.exceptions.f;

class TextAccumulator {
    // Buffer for accumulating input data
    private CodePageDetector buffer;

    public TextAccumulator() {
        // Initialize new buffer instance
        buffer = new CodePageDetector();
        // Reset the internal buffer counters
        buffer.resetCounts();
    }

    // Processes a single character
    public final void append(char ch) {
        // Count single character
        buffer.countChar(ch);
    }

    // Processes string data
    public final void append(String value) {
        // Check string parameter
        if (value == null)
            throw new e(zbno.a(new byte[]{}));
        // Count string content
        buffer.countString(value, 0, value.length());
    }

    // Processes array of characters
    public final void append(char[] chars, int index, int length) {
        // Check array parameter
        if (chars == null)
            throw new e(zbno.a(new byte[]{}));
        // Validate index parameter
        if (index < 0 || index > chars.length)
            throw new f(zbno.a(new byte[]{}));
        // Validate length parameter
        if (length < 0 || length > chars.length)
            throw new f(zbno.a(new byte[]{}));

        // Check buffer bounds
        if (chars.length - index < length)
            throw new f(zbno.a(new byte[]{}));
        // Process array portion
        buffer.countChars(chars, index, length);
    }

    public final int getLength() {
        return buffer.chooseCodePage(false, false);
    }

    // Clears internal buffer counters
    public final void clear() {
        // Reset character tracking
        buffer.clearCounts();
    }
}
