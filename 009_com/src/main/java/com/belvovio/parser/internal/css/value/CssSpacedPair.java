/*
 * Joins one or two ShortNode values with a single space, under kind 31. of is a plain factory for
 * the same constructor.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.encoding.TextBuffer;

public class CssSpacedPair extends CssValueBase {
    ShortNode first;
    ShortNode second;

    public CssSpacedPair(ShortNode first, ShortNode second)
    {
        super((short) 31);
        this.first = first;
        this.second = second;
    }

    public static CssSpacedPair of(ShortNode first, ShortNode second)
    {
        return new CssSpacedPair(first, second);
    }
    @Override
    public String format() {
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.appendString(first.format());
        // The second value is optional: first alone gives 10px, and adding a second gives 10px
        // 20px. The first value is always formatted, so it must be non-null.
        if (second != null)
        {
            textBuffer.appendString(StringHelper.concatAll(new String[]{" ", second.format()}));
        }
        return textBuffer.toString();
    }
}
