/*
 * Supplies the only keyword of the right property, auto, to the KeywordLookupHandler base class.
 * The base class does all the parsing and reads the table through getKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class RightProperty extends KeywordLookupHandler {
    /**
     * This one-entry table is built once at class load and shared by all instances.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();
        keywords.put("auto", Keywords.keywordAuto);
    }

    @Override
    public String getName() {
        return "right";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.RIGHT;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return RightProperty.keywords;
    }
}
