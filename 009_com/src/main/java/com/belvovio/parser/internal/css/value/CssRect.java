/*
 * Holds four ShortNode sides under kind 26 and renders them as rect(top, right, bottom, left). The
 * fields are package-visible so that CssInsetRect can reuse them with a different function name.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.ShortNode;

public class CssRect extends CssValueBase {

    ShortNode top;
    ShortNode right;
    ShortNode bottom;
    ShortNode left;

    public CssRect(ShortNode top, ShortNode right, ShortNode bottom, ShortNode left)
    {
        super((short) 26);
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public String format() {
        // The closing ')' is passed as a Character object and joined with the formatted sides by
        // concatObjects.
        return StringHelper.concatObjects(new Object[]{"rect(", this.top.format(), ", ", right.format(), ", ", bottom.format(), ", ", left.format(), ')'});
    }
}
