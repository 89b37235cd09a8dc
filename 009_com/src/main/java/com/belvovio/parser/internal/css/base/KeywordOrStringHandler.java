/*
 * Accepts a token of type 12 as the shared default keyword, type 35 as a registry keyword and type
 * 36 as an identifier text node; every other type throws invalidType.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;

public abstract class KeywordOrStringHandler extends CalcValueParser {
    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        Node2 value;

        switch (token.getType()) {
            case 12:
                return Keywords.DEFAULT_INSTANCE;
            case 35:
                // Unlike the lowercasing handlers here, this lookup is case-sensitive, so a
                // registry key must match the token text exactly.
                value = getValueRegistry().get(token.getText());
                if (value == null) {
                    throw invalidValue(token.getText());
                }
                return value;
            case 36:
                return CssText.ident(token.getText());
        }

        throw invalidType(token.getType());
    }
}
