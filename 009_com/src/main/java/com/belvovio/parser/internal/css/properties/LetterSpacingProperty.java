/*
 * Describes the letter-spacing property to its KeywordLookupHandler base: the CSS name, its
 * PropertyId, and a one-entry keyword table that maps "normal" to the shared CssKeywords node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class LetterSpacingProperty extends KeywordLookupHandler
{
    /**
     * Static, so a single table is shared by every instance; the block below fills it once when
     * the class loads, and getValueRegistry hands out that same object.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("normal", CssKeywords.keywordNormal);
    }
    
    @Override
    public String getName ()
    {
        return "letter-spacing";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.letterSpacing;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
