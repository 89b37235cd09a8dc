/*
 * Turns one token into a value node by switching on its numeric type. Type 12 gives the shared
 * default keyword, and types 24 and 36 become a CssUrl of the token text. Type 35 is looked up in
 * the value registry, type 41 goes to the subclass's parseCustom, and any other type throws
 * unsupportedUnit.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssUrl;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

abstract class CustomValueHandler extends CalcValueParser {
    protected abstract Node2 parseCustom(CssValue token, StyleContext context);

    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        Node2 value;

        switch (token.getType()) {
            case 12:
                return Keywords.DEFAULT_INSTANCE;
            case 24:
            case 36:
                return new CssUrl(token.getText());
            case 35:
                // The key is lowercased first, so differently cased spellings hit the same entry,
                // while the error still reports the text as written.
                value = getValueRegistry().get(StringHelper.toLowerInvariant(token.getText()));
                if (value == null) {
                    throw invalidValue(token.getText());
                }
                return value;
            case 41:
                return parseCustom(token, context);
        }

        throw ErrorFactory.unsupportedUnit(token.getType());
    }
}
