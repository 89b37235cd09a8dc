/*
 * Describes the inherited "cursor" property. A static table maps its seventeen keyword strings to
 * constants, the initial value is auto, and getKeywordMap hands the table to the BaseValueResolver
 * base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;

public class CursorProperty extends BaseValueResolver {
    /**
     * Shared by all instances and filled once in the static initializer. Each keyword string maps
     * to its own distinct constant.
     */
    private static KeywordMap<CssValueBase> keywordMap;


    static {
        // Keys are stored exactly as written, all lowercase and hyphenated.
        keywordMap = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywordMap.put("auto", NamedColors.AUTO);
        keywordMap.put("crosshair", NamedColors.CROSSHAIR);
        keywordMap.put("default", NamedColors.DEFAULT);
        keywordMap.put("pointer", NamedColors.POINTER);
        keywordMap.put("move", NamedColors.MOVE);
        // The eight directional resize keywords, from e-resize to w-resize, each get their own
        // constant rather than sharing one.
        keywordMap.put("e-resize", NamedColors.E_RESIZE);
        keywordMap.put("ne-resize", NamedColors.NE_RESIZE);
        keywordMap.put("nw-resize", NamedColors.NW_RESIZE);
        keywordMap.put("n-resize", NamedColors.N_RESIZE);
        keywordMap.put("se-resize", NamedColors.SE_RESIZE);
        keywordMap.put("sw-resize", NamedColors.SW_RESIZE);
        keywordMap.put("s-resize", NamedColors.S_RESIZE);
        keywordMap.put("w-resize", NamedColors.W_RESIZE);
        // Lookup is by exact key, so only strings listed in this block are found in the table.
        keywordMap.put("text", NamedColors.TEXT);
        keywordMap.put("wait", NamedColors.WAIT);
        keywordMap.put("help", NamedColors.HELP);
        keywordMap.put("progress", NamedColors.PROGRESS);
    }


    @Override
    public String getName() {
        return "cursor";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.CURSOR;
    }


    @Override
    public boolean isInherited() {
        // Unlike the column and cue properties here, cursor reports itself as inherited.
        return true;
    }


    @Override
    public CssValueBase getInitialValue() {
        // This is the same constant as the "auto" entry, so an undeclared cursor equals an
        // explicit auto.
        return NamedColors.AUTO;
    }


    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return keywordMap;
    }

}
