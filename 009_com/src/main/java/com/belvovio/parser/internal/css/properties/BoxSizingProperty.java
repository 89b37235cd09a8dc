/*
 * Declares box-sizing as a keyword-only handler that supplies its name, its PropertyId and a
 * two-keyword table, with parsing inherited from SimpleKeywordHandler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.impl.common.model.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.common.base.SimpleKeywordHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BoxSizingProperty extends SimpleKeywordHandler {
    /**
     * Built once at class load and handed to the inherited logic through getKeywords.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();

        keywords.put("border-box", CssValues.Keywords.keywordBorderBox);
        keywords.put("content-box", CssValues.Keywords.keywordContentBox);
        
    }

    @Override
    public String getName() {
        return "box-sizing";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.BOX_SIZING;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
