/*
 * Parses the size property as a sequence of tokens. The KeywordLookupHandler base parses each
 * token against a table of auto, landscape, portrait and named paper sizes. The parseValue method
 * walks the token chain and collects each result, in order, into a NodeList2.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class SizeProperty extends KeywordLookupHandler {

    /**
     * The table is static and built once at class load, and getKeywords returns this shared
     * instance.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();
        keywords.put("auto", Keywords.keywordAuto);
        keywords.put("landscape", Keywords.keywordLandscape);
        keywords.put("portrait", Keywords.keywordPortrait);
        keywords.put("a5", Keywords.keywordA5);
        keywords.put("a4", Keywords.keywordA4);
        keywords.put("a3", Keywords.keywordA3);
        keywords.put("b5", Keywords.keywordB5);
        keywords.put("b4", Keywords.keywordB4);
        keywords.put("letter", Keywords.keywordLetter);
        keywords.put("legal", Keywords.keywordLegal);
        keywords.put("ledger", Keywords.keywordLedger);
    }

    @Override
    public String getName() {
        return "size";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.SIZE;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return SizeProperty.keywords;
    }

    @Override
    public Node2 parseValue(CssValue expr, StyleContext context) {
        NodeList2 nodes = new NodeList2();
        // The loop tests for null before parsing, so a null expr yields an empty list. Nothing
        // limits the count or order of tokens, so "a4 landscape" and "landscape a4" both give
        // two-item lists, provided the base accepts each token.
        while (expr != null) {
            nodes.add(super.parseValue(expr, context));
            expr = expr.getNext();
        }
        return nodes;
    }
}
