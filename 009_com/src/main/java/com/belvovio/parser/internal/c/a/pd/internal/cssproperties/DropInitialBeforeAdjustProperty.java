/*
 * Defines the non-inherited drop-initial-before-adjust property as a keyword-only property. It
 * accepts six keywords from a static table that the keyword base class reads through getKeywords.
 * The initial value textBeforeEdge is the constant registered for "text-before-edge".
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class DropInitialBeforeAdjustProperty extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase
{

    /**
     * The static block below fills this table once, at class load. It works only because this
     * initializer comes earlier in the text.
     */
    private static com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> keywords = new com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase>(CssValueBase.class);

    public DropInitialBeforeAdjustProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "drop-initial-before-adjust";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.dropInitialBeforeAdjust;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        // This is the same object that the "text-before-edge" keyword yields, so the default and
        // the explicit keyword compare equal.
        return CssKeywords.NamedColors.textBeforeEdge;
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> getKeywords()
    {
        return keywords;
    }

    static
    {
        // "central", "middle" and "mathematical" also appear in the after-adjust table and map to
        // the same shared constants.
        keywords.put("before-edge", CssKeywords.NamedColors.beforeEdge);

        keywords.put("text-before-edge", CssKeywords.NamedColors.textBeforeEdge);

        keywords.put("central", CssKeywords.NamedColors.central);

        keywords.put("middle", CssKeywords.NamedColors.middle);

        keywords.put("hanging", CssKeywords.NamedColors.hanging);

        keywords.put("mathematical", CssKeywords.NamedColors.mathematical);
    }
}
