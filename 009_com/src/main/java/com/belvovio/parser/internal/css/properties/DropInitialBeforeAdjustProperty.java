/*
 * Describes the drop-initial-before-adjust property as a keyword lookup handler. Its table holds
 * six edge and baseline keywords, a subset of the ones used by the align variants. Name,
 * PropertyId and table are its only inputs to the inherited KeywordLookupHandler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the drop-initial-before-adjust CSS property.
 */
public class DropInitialBeforeAdjustProperty extends KeywordLookupHandler {
    /**
     * Populated once in the static initializer and then shared read-only by every instance through
     * getKeywords.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        // Unlike the align properties, this table has no baseline, use-script, after-edge,
        // ideographic or alphabetic entries.
        keywords.put("before-edge", Keywords.BEFORE_EDGE);
        keywords.put("text-before-edge", Keywords.TEXT_BEFORE_EDGE);
        keywords.put("central", Keywords.CENTRAL);
        keywords.put("middle", Keywords.MIDDLE);
        keywords.put("hanging", Keywords.HANGING);
        keywords.put("mathematical", Keywords.MATHEMATICAL);
    }

    @Override
    public String getName() {
        return "drop-initial-before-adjust";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.DROP_INITIAL_BEFORE_ADJUST;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
