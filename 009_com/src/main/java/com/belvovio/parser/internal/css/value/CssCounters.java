/*
 * Renders a counters() expression from ShortNode labels. The constructor takes style before
 * separator, but the output puts the separator second and the style last.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.encoding.TextBuffer;

public class CssCounters extends CssValueBase {

    private final ShortNode name;
    private final ShortNode style;
    private final ShortNode separator;

    public CssCounters(ShortNode name, ShortNode style, ShortNode separator) {
        super((short) 25);

        this.name = name;
        this.style = style;
        this.separator = separator;
    }

    @Override
    public String format() {
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.appendString("counters(");
        textBuffer.appendString(name.label());
        textBuffer.appendString(", ");
        textBuffer.appendString(separator.label());
        // Only the style may be null, because name and separator are always dereferenced. For
        // example, name x, separator "." and no style give counters(x, .).
        if (style != null) {
            textBuffer.appendString(", ");
            textBuffer.appendString(style.label());
        }
        textBuffer.appendString(")");
        return textBuffer.toString();
    }
}
