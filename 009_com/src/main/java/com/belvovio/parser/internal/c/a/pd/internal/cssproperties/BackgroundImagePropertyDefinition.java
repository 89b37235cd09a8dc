/*
 * Defines background-image as a non-inherited property resolved through KeywordResolver. Its only
 * keyword is "none", which is also its initial value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.KeywordResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class BackgroundImagePropertyDefinition extends KeywordResolver {
    /**
     * This single-entry map is the one the background shorthand consults to send an identifier to
     * the image longhand.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKGROUND_IMAGE;
    }

    @Override
    public String getPropertyName() {
        return  "background-image";
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords.put("none", CssKeywords.NamedColors.NONE);
    }
}
