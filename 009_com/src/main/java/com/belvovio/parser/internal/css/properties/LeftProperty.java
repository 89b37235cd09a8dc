/*
 * Supplies the KeywordLookupHandler base with the name left, the LEFT PropertyId and a one-entry
 * keyword table that maps auto to the shared keyword node; parsing itself is inherited.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class LeftProperty extends KeywordLookupHandler
{
    /**
     * Shared by all instances and filled once when the class is initialized.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("auto", CssValues.Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "left";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.LEFT;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
