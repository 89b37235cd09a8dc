/*
 * Defines the non-inherited drop-initial-after-adjust property as a keyword-only property. A
 * static table maps seven lower-case keyword strings to shared CssKeywords.NamedColors constants,
 * and the keyword base class reads that table through getKeywords. The initial value,
 * textAfterEdge, is the same constant registered for "text-after-edge", so a defaulted value and
 * an explicit one are the same object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class DropInitialAfterAdjustProperty extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase
{

    /**
     * One table serves every instance. This field initializer comes before the static block in the
     * text, so it runs first; if the block were moved above it, the put calls would run on null.
     */
    private static com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> keywords = new com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase>(CssValueBase.class);

    public DropInitialAfterAdjustProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "drop-initial-after-adjust";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.dropInitialAfterAdjust;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        // This is the same shared constant that "text-after-edge" maps to below.
        return CssKeywords.NamedColors.textAfterEdge;
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> getKeywords()
    {
        return keywords;
    }

    static
    {
        // Keys are stored in lower case, and each one maps to exactly one constant.
        keywords.put("central", CssKeywords.NamedColors.central);

        keywords.put("middle", CssKeywords.NamedColors.middle);

        keywords.put("after-edge", CssKeywords.NamedColors.afterEdge);

        keywords.put("text-after-edge", CssKeywords.NamedColors.textAfterEdge);

        keywords.put("ideographic", CssKeywords.NamedColors.ideographic);

        keywords.put("alphabetic", CssKeywords.NamedColors.alphabetic);

        keywords.put("mathematical", CssKeywords.NamedColors.mathematical);
    }
}
