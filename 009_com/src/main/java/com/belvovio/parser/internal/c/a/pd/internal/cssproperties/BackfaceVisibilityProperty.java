/*
 * Describes backface-visibility for the value resolver: two keywords, visible and hidden, visible
 * as the initial value, and no inheritance. The base class does all parsing and resolving from
 * these answers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class BackfaceVisibilityProperty extends ValueResolver {
    /**
     * Built once at class load and shared by all instances; its entries use the upper-case
     * constants VISIBLE and HIDDEN.
     */
    private static final KeywordMap<CssValueBase> keywordMap = new KeywordMap<>(CssValueBase.class);

    static {
        keywordMap.put("visible", CssKeywords.NamedColors.VISIBLE);
        keywordMap.put("hidden", CssKeywords.NamedColors.HIDDEN);
    }

    @Override
    public String getName() {
        return "backface-visibility";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKFACE_VISIBILITY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.VISIBLE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordMap;
    }
}
