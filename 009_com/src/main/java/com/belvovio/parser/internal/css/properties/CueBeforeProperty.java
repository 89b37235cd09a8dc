/*
 * Registers cue-before under its name and id with a one-entry keyword table, none, returned by
 * getValues to the inherited string-or-keyword handler. The table is filled once when the class
 * loads and is shared by all instances.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.StringOrKeywordHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class CueBeforeProperty extends StringOrKeywordHandler
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("none", CssValues.Keywords.keywordNone);
    }

    @Override
    public String getName()
    {
        return "cue-before";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.CUE_BEFORE;
    }

    @Override
    public StringDictionary<Node2> getValues()
    {
        return keywords;
    }
}
