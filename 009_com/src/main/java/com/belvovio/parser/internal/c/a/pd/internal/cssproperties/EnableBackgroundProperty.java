/*
 * Defines the non-inherited enable-background property, whose value is one of two keywords
 * resolved through the static map that the ValueResolver base reads via getKeywords. Its default
 * is NamedColors.ACCUMULATE, the same object the map holds for "accumulate".
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class EnableBackgroundProperty
        extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver {
    /**
     * Filled once in the static initializer before any instance can call getKeywords, and shared
     * by every instance.
     */
    private static KeywordMap<CssValueBase> keywords;

    public EnableBackgroundProperty() {
    }

    @Override
    public String getName() {
        return "enable-background";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.ENABLE_BACKGROUND;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.ACCUMULATE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywords.put("accumulate", NamedColors.ACCUMULATE);
        keywords.put("new", NamedColors.NEW);
    }
}
