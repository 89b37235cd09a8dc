/*
 * A fixed node with kind 0 whose text is always inherit.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.css.values.CssNode;

public class CssInherit extends CssNode {
    public CssInherit() {
        super((short) 0);
    }

    @Override
    public String format() {
        return "inherit";
    }
}
