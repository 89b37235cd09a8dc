/*
 * Describes the inherited "color-rendering" property, which accepts the keywords auto,
 * optimizeSpeed and optimizeQuality and starts at auto. The keywords sit in one static table that
 * getKeywordMap hands to the ValueResolver base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class ColorRenderingProperty2 extends ValueResolver {
    /**
     * Static, so every instance shares this one map. getKeywordMap returns the map itself, so a
     * change made through it is seen by all instances.
     */
    private static KeywordMap<CssValueBase> keywordMap;


    static {
        // Keys are stored exactly as written below, mixed case included.
        keywordMap = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywordMap.put("auto", NamedColors.AUTO);
        keywordMap.put("optimizeSpeed", NamedColors.OPTIMIZE_SPEED);
        keywordMap.put("optimizeQuality", NamedColors.OPTIMIZE_QUALITY);
    }


    @Override
    public String getName() {
        return "color-rendering";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLOR_RENDERING;
    }


    @Override
    public boolean isInherited() {
        return true;
    }


    @Override
    public CssValueBase getInitialValue() {
        // This is the same constant as the "auto" table entry, so an undeclared value equals an
        // explicit auto.
        return NamedColors.AUTO;
    }


    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return keywordMap;
    }

}
