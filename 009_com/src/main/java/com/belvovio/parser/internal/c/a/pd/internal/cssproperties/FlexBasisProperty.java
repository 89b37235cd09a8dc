/*
 * Defines the non-inherited flex-basis property. Its keyword table holds "auto" and "content", and
 * the keyword base class resolves values against that table. The initial value is the same auto
 * constant that the "auto" keyword maps to.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

public class FlexBasisProperty extends CssKeywordPropertyBase
{

    /**
     * The table is final and static. It is filled once by the static block, which runs after this
     * initializer because of its position in the text.
     */
    private static final com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> keywords = new com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase>(CssValueBase.class);

    public FlexBasisProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "flex-basis";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.flexBasis;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        // Defaulted and explicit "auto" therefore yield the identical constant.
        return CssKeywords.NamedColors.auto;
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> getKeywords()
    {
        return keywords;
    }

    static
    {
        keywords.put("auto", CssKeywords.NamedColors.auto);

        keywords.put("content", CssKeywords.NamedColors.content);
    }
}
