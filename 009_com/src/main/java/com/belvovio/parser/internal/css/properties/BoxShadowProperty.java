/*
 * Parses a box-shadow value by walking a linked chain of tokens and adding one node per token to a
 * list. Commas become comma nodes, type-35 text tokens map to one of two keyword nodes or go to
 * the fallback property's parser, and other types go to the inherited parser. A type-12 token
 * short-circuits the whole value.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.common.model.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class BoxShadowProperty extends KeywordLookupHandler {
    /**
     * Static and filled once when the class loads, so every instance shares it. Lookups use
     * lowercased keys, so entries must be lowercase.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();

        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("inset", CssValues.Keywords.keywordInset);
        
    }

    @Override
    public String getName() {
        return "box-shadow";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.BOX_SHADOW;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        NodeList2 list = new NodeList2();

        for (; token != null; token = token.getNext()) {
            switch (token.getType()) {
                case 0:
                    list.add(CssValues.Keywords.keywordComma);
                    break;
                case 12:
                    // Returning here drops every node already gathered, even after earlier shadows
                    // or commas.
                    return CssValues.Keywords.defaultInstance;
                case 35: {
                    // Lowercased so that "INSET" and "inset" hit the same entry.
                    String key = StringHelper.toLowerInvariant(token.getText());
                    Node2 keyword = keywords.get(key);

                    // Unknown names are not rejected here; the handler registered under
                    // FALLBACK_VALUE parses the token, and its result is added as is.
                    if (keyword != null)
                        list.add(keyword);
                    else
                        list.add(context.getPropertyByKey(PropertyId.FALLBACK_VALUE).parseValue(token, context));
                }
                break;
                default:
                    list.add(super.parseValue(token, context));
                    break;
            }
        }

        // A null or empty chain yields an empty list, not null.
        return list;
    }
}
