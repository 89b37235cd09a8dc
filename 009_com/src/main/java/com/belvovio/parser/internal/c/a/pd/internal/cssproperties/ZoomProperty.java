/*
 * Declares zoom as a non-inherited keyword property whose only keyword and initial value is auto;
 * it has no computeValue of its own, so value handling comes from CssKeywordPropertyBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

public class ZoomProperty extends CssKeywordPropertyBase {
    /**
     * The static block at the end of the class adds the single auto entry; this field initializer
     * runs first because it comes earlier in the text.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<>(CssValueBase.class);

    public ZoomProperty() {
    }

    @Override
    public String getPropertyName() {
        return "zoom";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.ZOOM;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.auto;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordValues;
    }

    static {
        keywordValues.put("auto", CssKeywords.NamedColors.auto);
    }
}
