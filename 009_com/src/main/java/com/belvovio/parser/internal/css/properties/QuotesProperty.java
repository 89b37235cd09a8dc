/*
 * Parses the quotes property into one of three shapes: the default instance, the none keyword, or
 * a list of quote strings. The type of the first token picks the shape. For strings, every later
 * token in the chain must also be a string, and the total count must be even. Any other starting
 * type raises an invalid-type error.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class QuotesProperty extends KeywordOrStringHandler {
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();
        keywords.put("none", Keywords.keywordNone);
    }

    @Override
    public String getName() {
        return "quotes";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.QUOTES;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return QuotesProperty.keywords;
    }

    @Override
    public Node2 parseValue(CssValue expr, StyleContext context) {
        switch (expr.getType()) {
            // This case returns the shared default instance without looking at the rest of the
            // chain.
            case 12:
                return Keywords.defaultInstance;
            case 35: {
                Node2 keyword;
                String key = expr.getText();
                // Only none is in the table, so any other text with type 35 fails with an
                // invalid-value error.
                if ((keyword = keywords.get(key)) == null) {
                    throw invalidValue(expr.getText());
                }
                return keyword;
            }
            case 36: {
                NodeList2 nodes = new NodeList2();
                do {
                    nodes.add(CssText.ident(expr.getText()));
                    expr = expr.getNext();
                    // The check runs after advancing, so a chain of two strings followed by a
                    // type-35 token fails on the type of that third token.
                    if (expr != null && expr.getType() != 36) {
                        throw invalidType(expr.getType());
                    }
                } while (expr != null);
                // Quote strings come in open/close pairs.
                if (nodes.count() % 2 == 1) {
                    // The error names the last, unpaired string; with three strings that is the
                    // third one.
                    throw invalidKeyword(nodes.itemAt(nodes.count() - 1).format());
                }
                return nodes;
            }
            default:
                throw invalidType(expr.getType());
        }
    }
}
