/*
 * Describes background-clip for the value resolver: three box keywords, border-box as the initial
 * value and no inheritance, with parsing and resolving left to the base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class BackgroundClipProperty extends ValueResolver {
    /**
     * Maps each box keyword to its value object; it is filled once when the class loads and
     * returned as is by getKeywords.
     */
    private static KeywordMap<CssValueBase> keywordMap = new KeywordMap<>(CssValueBase.class);

    static {
        keywordMap.put("border-box", CssKeywords.NamedColors.borderBox);
        keywordMap.put("padding-box", CssKeywords.NamedColors.paddingBox);
        keywordMap.put("content-box", CssKeywords.NamedColors.contentBox);
    }

    @Override
    public String getName() {
        return "background-clip";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKGROUND_CLIP;
    }

    @Override
    public boolean isInherited() {
        // Returns false, so the cascade does not treat background-clip as inherited: a child
        // without its own value starts from border-box.
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // This is the same object the map holds for border-box, so a default value and an explicit
        // border-box are one object.
        return CssKeywords.NamedColors.borderBox;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordMap;
    }
}
