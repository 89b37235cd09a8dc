/*
 * Describes the fit-position property, which accepts a run of values. parseValue walks the linked
 * CssValue chain and hands each element to the inherited keyword lookup, which uses the
 * five-keyword table. The parsed nodes are collected, in input order, into one NodeList2.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the fit-position CSS property.
 */
public class FitPositionProperty extends KeywordLookupHandler {
    /**
     * Static and shared. The inherited single-value parse consults it once for each element of the
     * chain.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        keywords.put("left", Keywords.LEFT);
        keywords.put("center", Keywords.CENTER);
        keywords.put("right", Keywords.RIGHT);
        keywords.put("top", Keywords.TOP);
        keywords.put("bottom", Keywords.BOTTOM);
    }

    @Override
    public String getName() {
        return "fit-position";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FIT_POSITION;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context) {
        // A list is always returned, even for a single value. Callers therefore get a NodeList2,
        // never a bare keyword node.
        NodeList2 result = new NodeList2();
        do {
            // The first call uses the incoming value directly, so the chain must start with a
            // non-null value; getNext is also called on it.
            result.add(super.parseValue(value, context));
            // Reassigning value in the condition advances the chain. Example: a chain of three
            // values runs the body three times, and the loop exits when the third value's getNext
            // is null.
            if ((value = value.getNext()) == null) {
                break;
            }
        }
        while (true);
        return result;
    }
}
