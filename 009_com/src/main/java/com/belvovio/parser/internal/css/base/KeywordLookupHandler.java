/*
 * Resolves keyword tokens against a subclass registry and hands every other token type to
 * LengthParser. Type 12 returns the shared default keyword. Type 35 is lowercased and looked up,
 * with "initial" as a built-in fallback when the lookup misses.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;

/**
 * Represents the base class for keyword handlers.
 */
public abstract class KeywordLookupHandler extends LengthParser {
    /**
     * Keys must be lowercase to ever match, because parseValue lowercases the token text before
     * the lookup.
     */
    public abstract StringDictionary<Node2> getValueRegistry();

    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        switch (token.getType()) {
            case 12:
                return Keywords.DEFAULT_INSTANCE;
            case 35:
                String keyword = StringHelper.toLowerInvariant(token.getText());
                Node2 value = getValueRegistry().get(keyword);
                if (value != null) {
                    return value;
                }
                // Checked only after a registry miss, so a registry entry named "initial" takes
                // precedence over KEYWORD_INITIAL.
                if ("initial".equals(keyword)) {
                    return Keywords.KEYWORD_INITIAL;
                }
                throw invalidValue(token.getText());
            default:
                return super.parseValue(token, context);
        }
    }
}
