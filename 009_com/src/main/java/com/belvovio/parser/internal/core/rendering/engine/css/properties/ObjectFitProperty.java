/*
 * Declares the object-fit property for the inherited CalcValueParser machinery. It supplies only a
 * name, a PropertyId and a table of five keywords, and leaves all parsing to the base class.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * object-fit property
 * Specifies how an element should dynamically scale according to the size of its container.
 */
public class ObjectFitProperty extends CalcValueParser
{
    /**
     * Lowercase keys map to shared keyword nodes. The static table is filled once, and getKeywords
     * returns this same instance to every caller, so any change made through it is seen
     * everywhere.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("fill", CssValues.Keywords.keywordFill);
        keywords.put("contain", CssValues.Keywords.keywordContain);
        keywords.put("cover", CssValues.Keywords.keywordCover);
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("scale-down", CssValues.Keywords.keywordScaleDown);
    }

    @Override
    public String getName()
    {
        return "object-fit";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OBJECT_FIT;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
