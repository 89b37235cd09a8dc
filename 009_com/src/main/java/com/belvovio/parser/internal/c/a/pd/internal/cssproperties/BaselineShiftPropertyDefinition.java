/*
 * Defines baseline-shift as a non-inherited keyword property. Its initial value is baseline, and
 * it recognises the keywords baseline, sub and super.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class BaselineShiftPropertyDefinition extends CssKeywordPropertyBase
{
    /**
     * Filled once by the static block and shared by every instance.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // This is the same constant stored under "baseline", so the default and an explicit
        // baseline compare equal.
        return CssKeywords.NamedColors.BASELINE;
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BASELINE_SHIFT;
    }

    @Override
    public String getPropertyName() {
        return  "baseline-shift";
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords.put("baseline", CssKeywords.NamedColors.BASELINE);
        keywords.put("sub", CssKeywords.NamedColors.SUB);
        keywords.put("super", CssKeywords.NamedColors.SUPER);
    }
}
