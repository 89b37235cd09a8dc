/*
 * Stores a declaration block as slots indexed by property. One array holds the values and a
 * parallel array holds flag bits, both sized from the StyleContext. toString walks the slots in
 * index order and writes a name: value line for each non-null value, looking up names in the same
 * StyleContext.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssNode;
import com.belvovio.parser.internal.encoding.TextBuffer;

public final class CssStyleBlock {

    private CssNode[] values;
    private short[] flags;
    private StyleContext names;

    public CssStyleBlock(StyleContext names) {
        this.names = names;
        // The extra slot makes indices 0 through getCount() valid. Any index outside that range
        // throws ArrayIndexOutOfBoundsException from every accessor.
        int count = names.getCount() + 1;
        this.values = new CssNode[count];
        this.flags = new short[count];
    }

    public CssNode getValue(int index) {
        return this.values[index];
    }

    public void setValue(int index, CssNode value) {
        this.values[index] = value;
    }

    public boolean isImportant(int index) {
        // Bit 1 marks important and bit 2 marks defaulted. Each setter changes only its own bit.
        return (this.flags[index] & 1) != 0;
    }

    public void setImportant(int index, boolean value) {
        if (value)
            this.flags[index] |= 1;
        else
            this.flags[index] &= ~1;
    }

    public void setDefaulted(int index, boolean value) {
        if (value)
            this.flags[index] |= 2;
        else
            this.flags[index] &= ~2;
    }

    @Override
    public String toString() {
        TextBuffer textBuffer = new TextBuffer();

        for (int i = 0; i < this.values.length; i++) {
            CssNode value = this.values[i];
            if (value != null) {
                textBuffer.appendString(this.names.getNameAt(i))
                        .appendString(": ").appendObject(value);

                // A slot named color holding red and marked important writes "color: red
                // !important;" followed by a newline.
                if (isImportant(i)) textBuffer.appendString(" !important");
                textBuffer.appendString(";\n");
            }
        }
        return textBuffer.toString();
    }
}
