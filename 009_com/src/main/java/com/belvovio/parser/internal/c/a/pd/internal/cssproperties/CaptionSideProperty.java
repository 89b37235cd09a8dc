package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

/**
 * Keyword-only property that takes top or bottom. It is inherited, and its initial value is
 * top.
 */
public class CaptionSideProperty extends ValueResolver {

    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("top", CssKeywords.NamedColors.TOP);
        keywords.put("bottom", CssKeywords.NamedColors.BOTTOM);
    }

    @Override
    public String getPropertyName() {
        return "caption-side";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.CAPTION_SIDE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Elements with no caption-side declaration and nothing to inherit compute to top.
        return CssKeywords.NamedColors.TOP;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
