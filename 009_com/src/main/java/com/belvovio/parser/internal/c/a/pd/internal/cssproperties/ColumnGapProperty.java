/*
 * Defines column-gap on CssKeywordPropertyBase rather than ValueResolver. This is the same base
 * whose parse BoxShadowProperty calls for its size tokens. normal is its only keyword and its
 * initial value, and it is not inherited.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class ColumnGapProperty extends CssKeywordPropertyBase {

    /**
     * Holds the single word normal; tokens that are not keywords are left to the base class.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("normal", CssKeywords.NamedColors.NORMAL);
    }

    @Override
    public String getPropertyName() {
        return "column-gap";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_GAP;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NORMAL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
