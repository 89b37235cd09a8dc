/*
 * Registers break-before as a keyword-only property. Its name, its BREAK_BEFORE id and a static
 * table of thirteen keywords are all it defines, and the inherited SimpleKeywordHandler logic
 * receives the table through getKeywords. The table matches those of the other two break handlers
 * entry for entry.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.impl.common.model.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.common.base.SimpleKeywordHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BreakBeforeProperty extends SimpleKeywordHandler {
    /**
     * Populated once when the class loads and shared across instances; keys are the lowercase
     * keyword spellings.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();

        // Each value is a shared node from CssValues.Keywords, so the same node object is used
        // wherever the keyword is accepted.
        keywords.put("auto", CssValues.Keywords.keywordAuto);
        keywords.put("avoid", CssValues.Keywords.keywordAvoid);
        keywords.put("always", CssValues.Keywords.keywordAlways);
        keywords.put("page", CssValues.Keywords.keywordPage);
        keywords.put("left", CssValues.Keywords.keywordLeft);
        keywords.put("right", CssValues.Keywords.keywordRight);
        keywords.put("recto", CssValues.Keywords.keywordRecto);
        keywords.put("verso", CssValues.Keywords.keywordVerso);
        keywords.put("column", CssValues.Keywords.keywordColumn);
        keywords.put("region", CssValues.Keywords.keywordRegion);
        keywords.put("avoid-page", CssValues.Keywords.keywordAvoidPage);
        keywords.put("avoid-column", CssValues.Keywords.keywordAvoidColumn);
        keywords.put("avoid-region", CssValues.Keywords.keywordAvoidRegion);
        
    }

    @Override
    public String getName() {
        return "break-before";
    }

    @Override
    public PropertyId getSyntax() {
        // Pairs the handler with BREAK_BEFORE; getName must give the matching CSS name.
        return PropertyId.BREAK_BEFORE;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
