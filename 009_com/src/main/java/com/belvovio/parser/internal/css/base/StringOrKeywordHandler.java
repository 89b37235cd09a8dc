/*
 * Maps a token to a value node. Type 12 yields the shared default keyword, types 24 and 36 both
 * become a CssUrl of the raw text, type 35 resolves through the value registry, and any other type
 * throws unsupportedUnit.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssUrl;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/**
 * Represents a base class for properties.
 */
public abstract class StringOrKeywordHandler extends CalcValueParser {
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
                // Lowercasing before the lookup makes keywords case-insensitive, so registry keys
                // must be lowercase; the error keeps the original spelling.
                value = getValueRegistry().get(StringHelper.toLowerInvariant(token.getText()));
                if (value == null) {
                    throw invalidValue(token.getText());
                }
                return value;
        }

        throw ErrorFactory.unsupportedUnit(token.getType());
    }
}
