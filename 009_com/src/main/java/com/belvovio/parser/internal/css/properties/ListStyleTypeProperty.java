/*
 * Supplies its CalcValueParser base with the list-style-type name, its PropertyId and a keyword
 * table of fifteen entries: marker shapes, numbering styles and none, each mapped to its shared
 * node in CssKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class ListStyleTypeProperty extends CalcValueParser
{
    /**
     * Besides serving getValueRegistry, this table decides routing in the list-style shorthand: a
     * keyword token is passed to list-style-type only when its normalized text is a key here.
     * Since "none" is also a key in the list-style-image table, the shorthand sends it to both
     * longhands.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("disc", CssKeywords.keywordDisc);
        keywords.put("circle", CssKeywords.keywordCircle);
        keywords.put("square", CssKeywords.keywordSquare);
        keywords.put("decimal", CssKeywords.keywordDecimal);
        keywords.put("decimal-leading-zero", CssKeywords.keywordDecimalLeadingZero);
        keywords.put("lower-roman", CssKeywords.keywordLowerRoman);
        keywords.put("upper-roman", CssKeywords.keywordUpperRoman);
        keywords.put("lower-greek", CssKeywords.keywordLowerGreek);
        keywords.put("lower-latin", CssKeywords.keywordLowerLatin);
        keywords.put("upper-latin", CssKeywords.keywordUpperLatin);
        keywords.put("armenian", CssKeywords.keywordArmenian);
        keywords.put("georgian", CssKeywords.keywordGeorgian);
        keywords.put("lower-alpha", CssKeywords.keywordLowerAlpha);
        keywords.put("upper-alpha", CssKeywords.keywordUpperAlpha);
        keywords.put("none", CssKeywords.keywordNone);
    }
    
    @Override
    public String getName ()
    {
        return "list-style-type";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.listStyleType;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
