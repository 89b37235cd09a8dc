/*
 * Declares outline-style for CalcValueParser with its name, its PropertyId and ten style keywords,
 * leaving parsing to the base class. The outline shorthand reads the getKeywords table of whatever
 * parser is registered under OUTLINE_STYLE. When that parser is this class, these entries decide
 * which shorthand keywords go to outline-style.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * outline-style property
 * Sets the style of an outline
 */
public class OutlineStyleProperty extends CalcValueParser
{
    /**
     * Keys must stay lowercase, because parsing lowercases the text before looking it up. The
     * static instance is returned as-is by getKeywords.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("hidden", CssValues.Keywords.keywordHidden);
        keywords.put("dotted", CssValues.Keywords.keywordDotted);
        keywords.put("dashed", CssValues.Keywords.keywordDashed);
        keywords.put("solid", CssValues.Keywords.keywordSolid);
        keywords.put("double", CssValues.Keywords.keywordDouble);
        keywords.put("groove", CssValues.Keywords.keywordGroove);
        keywords.put("ridge", CssValues.Keywords.keywordRidge);
        keywords.put("inset", CssValues.Keywords.keywordInset);
        keywords.put("outset", CssValues.Keywords.keywordOutset);
    }

    @Override
    public String getName()
    {
        return "outline-style";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OUTLINE_STYLE;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
