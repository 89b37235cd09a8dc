/*
 * Collects characters in a buffer capped at a limit. Calling setLimit also clears any earlier
 * text, and isReady reports when the cap has been reached.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.IntegerHelper;

class LimitedCharWriter implements CharWriter, LineWriter {
    private int limit;
    private final TextBuffer buffer = new TextBuffer();

    public final void setLimit(int limit) {
        this.limit = limit;
        this.buffer.setLength(0);
    }

    @Override
    public String toString() {
        return this.buffer.toString();
    }

    @Override
    public final void setWidth(int i) {
        // A supplementary code point appends its high surrogate first, and then its low surrogate
        // only if the limit is still not reached.
        if (Character.charCount(i) == 1) {
            this.buffer.append((char) i);
        } else {
            this.buffer.append(Character.highSurrogate(i));
            if (!this.isReady()) {
                this.buffer.append(Character.lowSurrogate(i));
            }
        }
    }

    @Override
    public final void writeString(String s) {
        this.buffer.append(s);
    }

    @Override
    public final void write(char[] buffer, int offset, int length) {
        // Appends only what still fits. For example, with limit 10 and 8 chars buffered, writing 5
        // chars appends 2.
        int count = IntegerHelper.min(length, (limit - this.buffer.length()));
        this.buffer.append(buffer, offset, count);
    }

    @Override
    public final boolean isReady() {
        return buffer.length() >= limit;
    }
}
