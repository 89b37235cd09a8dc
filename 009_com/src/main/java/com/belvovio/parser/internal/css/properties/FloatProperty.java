/*
 * Describes the float property. StringOrKeywordHandler does the parsing, and this class feeds it
 * the name, the PropertyId and three keywords: none, left and right.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.StringOrKeywordHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the float CSS property.
 */
public class FloatProperty extends StringOrKeywordHandler {
    /**
     * Filled once at class load. It is one object shared by every instance and exposed through
     * getKeywords.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        keywords.put("none", Keywords.NONE);
        keywords.put("left", Keywords.LEFT);
        keywords.put("right", Keywords.RIGHT);
    }

    @Override
    public String getName() {
        return "float";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FLOAT;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
