/*
 * Declares the non-inherited left property on the keyword base class. Its keyword table holds only
 * auto, which is also the default.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'left' property.
 */
public class LeftProperty extends CssKeywordPropertyBase {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        keywords.put("auto", NamedColors.Auto);
    }

    @Override
    public String getName() {
        return "left";
    }

    @Override
    public CssValueType getInitialValue() {
        // The value type reported here is length-or-percent, while the keyword table covers only
        // auto.
        return CssValueType.LengthOrPercent;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.Auto;
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }
}
