/*
 * Describes the non-inherited "column-width" property. Its only keyword, auto, is also its initial
 * value. getKeywordMap exposes the one-entry table to the CssKeywordPropertyBase base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

public class ColumnWidthProperty extends CssKeywordPropertyBase {
    /**
     * Created once when the class loads and shared across instances. The single entry is added in
     * the static block.
     */
    private static KeywordMap<CssValueBase> keywordMap;


    static {
        keywordMap = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywordMap.put("auto", NamedColors.AUTO);
    }


    @Override
    public String getName() {
        return "column-width";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_WIDTH;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public CssValueBase getInitialValue() {
        // This matches the table's "auto" entry, so an undeclared column-width equals an explicit
        // auto.
        return NamedColors.AUTO;
    }


    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return keywordMap;
    }

}
