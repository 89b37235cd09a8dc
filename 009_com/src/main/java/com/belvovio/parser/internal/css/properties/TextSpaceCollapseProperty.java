/*
 * Registers text-space-collapse with the CalcValueParser base, giving its name, its PropertyId and
 * a table of the collapse, preserve and preserve-breaks keywords; values are parsed by inherited
 * code.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class TextSpaceCollapseProperty extends CalcValueParser
{
    /**
     * Static, shared by all instances, filled once at class load and returned uncopied by
     * getKeywords.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("collapse", CssValues.Keywords.keywordCollapse);
        keywords.put("preserve", CssValues.Keywords.keywordPreserve);
        keywords.put("preserve-breaks", CssValues.Keywords.keywordPreserveBreaks);
    }

    @Override
    public String getName()
    {
        return "text-space-collapse";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_SPACE_COLLAPSE;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
