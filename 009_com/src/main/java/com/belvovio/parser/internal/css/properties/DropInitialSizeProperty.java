/*
 * Describes the drop-initial-size property as a keyword lookup handler whose table holds only
 * auto. Any other keyword is left to the inherited KeywordLookupHandler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the drop-initial-size CSS property.
 */
public class DropInitialSizeProperty extends KeywordLookupHandler {
    /**
     * Holds a single entry after static initialisation and is shared by all instances.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        keywords.put("auto", Keywords.AUTO);
    }

    @Override
    public String getName() {
        return "drop-initial-size";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.DROP_INITIAL_SIZE;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
