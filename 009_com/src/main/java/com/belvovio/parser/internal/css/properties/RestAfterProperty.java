/*
 * Provides the rest-after keyword table, none and x-weak through x-strong, to the
 * KeywordSizeHandler base class. The base class does the parsing and reads the table through
 * getKeywords. The table holds the same six entries as the rest-before table.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordSizeHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class RestAfterProperty extends KeywordSizeHandler {
    /**
     * The table is static and built once at class load, so all instances share it.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();
        keywords.put("none", Keywords.keywordNone);
        keywords.put("x-weak", Keywords.keywordXWeak);
        keywords.put("weak", Keywords.keywordWeak);
        keywords.put("medium", Keywords.keywordMedium);
        keywords.put("strong", Keywords.keywordStrong);
        keywords.put("x-strong", Keywords.keywordXStrong);
    }

    @Override
    public String getName() {
        return "rest-after";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.REST_AFTER;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return RestAfterProperty.keywords;
    }
}
