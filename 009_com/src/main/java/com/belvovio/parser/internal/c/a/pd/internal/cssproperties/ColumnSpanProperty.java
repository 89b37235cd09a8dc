/*
 * Describes the non-inherited "column-span" property. It accepts the keywords none and all, with
 * none as its initial value. The keyword table is exposed through getKeywordMap.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class ColumnSpanProperty extends ValueResolver {
    /**
     * Built once in the static initializer and shared by all instances. It maps each keyword
     * string to its constant.
     */
    private static KeywordMap<CssValueBase> keywordMap;


    static {
        keywordMap = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywordMap.put("none", NamedColors.NONE);
        keywordMap.put("all", NamedColors.ALL);
    }


    @Override
    public String getName() {
        return "column-span";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_SPAN;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public CssValueBase getInitialValue() {
        // This is the same constant as the "none" entry, so an undeclared column-span equals an
        // explicit none.
        return NamedColors.NONE;
    }


    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return keywordMap;
    }

}
