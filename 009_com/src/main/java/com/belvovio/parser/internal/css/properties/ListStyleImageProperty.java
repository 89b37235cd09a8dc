/*
 * Supplies its GradientParser base with the list-style-image name, its PropertyId and a one-entry
 * keyword table mapping "none" to its shared CssKeywords node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.GradientParser;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class ListStyleImageProperty extends GradientParser
{
    /**
     * The list-style shorthand reads this table through getValueRegistry and sends a keyword token
     * to list-style-image only when the token's normalized text is a key here.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("none", CssKeywords.keywordNone);
    }
    
    @Override
    public String getName ()
    {
        return "list-style-image";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.listStyleImage;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
