/*
 * Describes the non-inherited "cue-after" property. Its one keyword, none, is also its initial
 * value, and the table is exposed to the BaseValueResolver base through getKeywordMap.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;

public class CueAfterProperty extends BaseValueResolver {
    /**
     * A static, shared table that is filled once at class load with a single entry.
     */
    private static KeywordMap<CssValueBase> keywordMap;


    static {
        keywordMap = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywordMap.put("none", NamedColors.NONE);
    }


    @Override
    public String getName() {
        return "cue-after";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.CUE_AFTER;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public CssValueBase getInitialValue() {
        // This is the same constant as the "none" entry, so an undeclared and an explicit none
        // resolve alike.
        return NamedColors.NONE;
    }


    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return keywordMap;
    }

}
