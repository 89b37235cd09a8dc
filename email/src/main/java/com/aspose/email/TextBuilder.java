/*
 * Thin text accumulator over a StringBuilderBuffer: appends are checked for null and range before
 * they are passed on, while length and reset go straight to the buffer.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TextBuilder {

    private StringBuilderBuffer buffer;

    public TextBuilder() {
        this.buffer = new StringBuilderBuffer();
        // The constructor initializes the buffer, so every later call finds it ready.
        buffer.initialize();
    }

    public final void append(char value) {
        buffer.append(value);
    }

    public final void append(String value) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            buffer.append(value, 0, value.length());
        }
    }

    public final void append(char[] value, int startIndex, int charCount) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // startIndex and charCount must each lie between 0 and the array length and together fit
        // inside the array; for a 5-char array, start 3 with count 3 fails because 5 - 3 = 2 < 3.
        if (((startIndex < 0) || (startIndex > value.length))) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (((charCount < 0) || (charCount > value.length))) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        } else if ((value.length - startIndex < charCount)) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            buffer.append(value, startIndex, charCount);
        }
    }

    public final int getLength() {
        return buffer.computeLength(false, false);
    }

    public final void reset() {
        buffer.clear();
    }
}
