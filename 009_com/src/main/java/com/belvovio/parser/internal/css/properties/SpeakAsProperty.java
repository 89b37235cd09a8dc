/*
 * Declares the speak-as handler: its name, its PropertyId and a keyword table that maps normal,
 * spell-out, digits, literal-punctuation and no-punctuation to shared CssValues nodes. Unlike the
 * other speak handlers here, it extends the keyword lookup base, and it overrides no parsing.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class SpeakAsProperty extends KeywordLookupHandler
{
    /**
     * One static table shared by all instances and filled once; its keys are lowercase.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("spell-out", CssValues.Keywords.keywordSpellOut);
        keywords.put("digits", CssValues.Keywords.keywordDigits);
        keywords.put("literal-punctuation", CssValues.Keywords.keywordLiteralPunctuation);
        keywords.put("no-punctuation", CssValues.Keywords.keywordNoPunctuation);
    }

    @Override
    public String getName()
    {
        return "speak-as";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.SPEAK_AS;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }
}
