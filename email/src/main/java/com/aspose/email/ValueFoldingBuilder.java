/*
 * Accumulates content-line text in a MessageBuilder and folds it as it goes. lineLength carries
 * the current line's fill across calls, so several appendFolded calls share one line, while
 * appendRaw adds text without counting it toward that length.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;

class ValueFoldingBuilder
{
    private final MessageBuilder buffer;
    private int lineLength;
    
    public final MessageBuilder getBuffer() {
        return this.buffer;
    }
    
    public ValueFoldingBuilder() {
        this.buffer = new MessageBuilder();
        // Starts at 1, and each break resets it to 1, so every line takes at most 75 characters of
        // value.
        this.lineLength = 1;
    }
    
    // Appends the value, breaking it into lines of at most 76 characters.
    public final void appendFolded(final String value) {
        int appendIndex = 0;
        while (appendIndex < value.length()) {
            // Takes up to the room left on the line; e.g. a 100-character value on a new builder
            // gives 75 characters, a break, then 25 characters, leaving lineLength at 26. A null
            // value throws NullPointerException, and an empty one appends nothing.
            int appendLength = 76 - this.lineLength;
            if (appendIndex + appendLength > value.length()) {
                appendLength = value.length() - appendIndex;
            }
            this.buffer.append(StringUtils.substring(value, appendIndex, appendLength));
            appendIndex += appendLength;
            this.lineLength += appendLength;
            if (this.lineLength >= 76) {
                // The separator is added as soon as the line is full, so a value that ends exactly
                // at the limit is followed by a break.
                this.buffer.append(StringDecoder.decode(new byte[] {}));
                this.lineLength = 1;
            }
        }
    }
    
    public final void appendRaw(final String value) {
        this.buffer.append(value);
    }
}
