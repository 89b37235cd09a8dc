/*
 * Describes the drop-initial-value property. It uses the inherited keyword lookup, then narrows
 * the result in its parseValue override. Results of kind 1 are checked against two accepted
 * numeric values; results of any other kind pass through unchanged.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the drop-initial-value CSS property.
 */
public class DropInitialValueProperty extends KeywordLookupHandler {
    /**
     * Contains only initial, added once at class load and shared by every instance.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        keywords.put("initial", Keywords.INITIAL);
    }

    @Override
    public String getName() {
        return "drop-initial-value";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.DROP_INITIAL_VALUE;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context) {
        // The base parser runs first, and its node is then screened. The switch below dereferences
        // the node, so super.parseValue must return a non-null result here.
        Node2 result = super.parseValue(value, context);
        ShortNode keywordValue;
        // Only kind 1 is inspected, and for that kind the code casts the node to ShortNode. Every
        // other kind falls out of the switch and is returned as the base parser built it.
        switch (result.getKind()) {
            case 1:
                // only keyword values 23 and 1 are accepted
                keywordValue = (ShortNode) result;
                // Example: a kind-1 node whose value is 23 or 1 breaks out and is returned. One
                // whose value is 5 reaches the throw.
                if (keywordValue.getValue() == 23)
                    break;
                if (keywordValue.getValue() == 1)
                    break;
                // The error is built from the original CssValue rather than from the parsed node,
                // so it reports the input token.
                throw invalidToken(value);
        }

        return result;
    }
}
