/*
 * Adds registry keywords (type 35) and the shared default keyword (type 12) to UnitValueHandler,
 * whose parseValue turns types 44, 45 and 46 into lengths and throws unsupportedUnit for anything
 * else.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;

/**
 * Represents the base class for unit handlers allowing keywords.
 */
public abstract class KeywordUnitHandler extends UnitValueHandler {
    /**
     * Looked up with the raw token text, so keys must match case exactly, and a missing keyword
     * throws invalidValue rather than reaching the unit parsing.
     */
    public abstract StringDictionary<Node2> getValueRegistry();

    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        Node2 value;

        switch (token.getType()) {
            case 35:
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
