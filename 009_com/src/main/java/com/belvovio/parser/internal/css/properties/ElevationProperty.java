/*
 * Describes the elevation property. AngleOrKeywordHandler does the parsing, and this class gives
 * it the name, the PropertyId and five keywords: below, level, above, higher and lower.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.AngleOrKeywordHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the elevation CSS property.
 */
public class ElevationProperty extends AngleOrKeywordHandler {
    /**
     * Shared static table, filled once at class load. getKeywords returns this same instance to
     * every caller.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        keywords.put("below", Keywords.BELOW);
        keywords.put("level", Keywords.LEVEL);
        keywords.put("above", Keywords.ABOVE);
        keywords.put("higher", Keywords.HIGHER);
        keywords.put("lower", Keywords.LOWER);
    }

    @Override
    public String getName() {
        return "elevation";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.ELEVATION;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
