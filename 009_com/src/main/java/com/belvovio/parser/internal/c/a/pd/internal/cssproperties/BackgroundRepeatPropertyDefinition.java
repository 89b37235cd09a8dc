/*
 * Defines background-repeat, a non-inherited keyword property whose initial value is repeat. It
 * accepts repeat, repeat-x, repeat-y and no-repeat.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class BackgroundRepeatPropertyDefinition extends ValueResolver {
    /**
     * These four entries form the last map the background shorthand checks for an identifier,
     * after the attachment, color, image and position maps.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // This matches the constant stored under "repeat", so the default and an explicit repeat
        // are the same object.
        return CssKeywords.NamedColors.REPEAT;
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKGROUND_REPEAT;
    }

    @Override
    public String getPropertyName() {
        return  "background-repeat";
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords.put("repeat", CssKeywords.NamedColors.REPEAT);
        keywords.put("repeat-x", CssKeywords.NamedColors.REPEAT_X);
        keywords.put("repeat-y", CssKeywords.NamedColors.REPEAT_Y);
        keywords.put("no-repeat", CssKeywords.NamedColors.NO_REPEAT);
    }
}
