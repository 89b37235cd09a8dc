/*
 * Uses the four sides stored by CssRect and changes only the function name in the output.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.ShortNode;

public class CssInsetRect extends CssRect {
    public CssInsetRect(ShortNode top, ShortNode right, ShortNode bottom, ShortNode left) {
        super(top, right, bottom, left);

    }

    @Override
    public String format() {
        // All four sides must be non-null; for example, sides 1px, 2px, 3px and 4px give
        // inset-rect(1px, 2px, 3px, 4px).
        return StringHelper.concatObjects(new Object[]{"inset-rect(", this.top.format(), ", ", right.format(), ", ", bottom.format(), ", ", left.format(), ')'});
    }
}
