/*
 * Declares the border-left-style handler on top of the calc-capable base parser. It supplies its
 * name, its PropertyId and a table of the ten border style keywords, from none and hidden to inset
 * and outset. No parsing is overridden, so the inherited parser handles values.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BorderLeftStyleProperty extends CalcValueParser
{
    /**
     * Static and filled once in the static block, so all instances share one table. Each key is
     * lowercase and maps to a shared CssValues keyword node.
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
        return "border-left-style";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.BORDER_LEFT_STYLE;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }
}
