/*
 * Adds registry keywords (type 35) and the shared default keyword (type 12) on top of
 * SizeValueHandler, which turns types 23, 31 and 32 into lengths and rejects the rest.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;

public abstract class KeywordSizeHandler extends SizeValueHandler {
    public abstract StringDictionary<Node2> getValueRegistry();

    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        Node2 value;

        switch (token.getType()) {
            case 35:
                // The lookup uses the text as written, so matching is case-sensitive, and a miss
                // throws instead of falling through to length parsing.
                if ((value = getValueRegistry().get(token.getText())) == null) {
                    throw invalidValue(token.getText());
                }
                return value;
            case 12:
                return Keywords.DEFAULT_INSTANCE;
            default:
                return super.parseValue(token, context);
        }
    }
}
