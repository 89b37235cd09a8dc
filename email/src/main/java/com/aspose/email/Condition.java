/*
 * Base for formatters that build text from repeated parts. Subclasses supply decode and nextPart,
 * and emit writes nextPart output as many times as limit and enabled specify.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

// Base class for formatters that write a repeated text part.
abstract class Condition {
    protected int count = 0;
    protected int limit;
    protected String label;
    protected boolean enabled;

    public final void setCount(int value) {
        count = value;
    }

    public final void setLimit(int value) {
        limit = value;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public abstract String decode(String input);

    protected abstract String nextPart();

    protected final void emit(TextBuffer destination) {
        // One extra part is written when enabled; for example limit 3 writes 4 parts, and limit 0
        // when not enabled writes none.
        int numRows = enabled ? limit + 1 : limit;
        for (int i = 0; i < numRows; i++) {
            destination.append(nextPart());
        }
    }
}
