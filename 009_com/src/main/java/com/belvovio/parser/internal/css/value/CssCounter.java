/*
 * Renders a counter() expression from a name and an optional style, using each node's label rather
 * than its format output.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.encoding.TextBuffer;

public class CssCounter extends CssValueBase {

    private final ShortNode name;
    private final ShortNode style;

    public CssCounter(ShortNode name, ShortNode style) {
        super((short) 25);

        this.name = name;
        this.style = style;
    }

    @Override
    public String format() {
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.appendString("counter(");
        textBuffer.appendString(name.label());
        // The style is optional: with a null style only the name is written, as in counter(item).
        // With a style the result is counter(item, style). The name must not be null.
        if (style != null) {
            textBuffer.appendString(", ");
            textBuffer.appendString(style.label());
        }
        textBuffer.appendString(")");
        return textBuffer.toString();
    }
}
