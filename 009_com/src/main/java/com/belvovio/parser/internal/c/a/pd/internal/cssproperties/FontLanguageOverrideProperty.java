/*
 * Describes font-language-override by overriding the ListValueResolver accessors with a fixed
 * name, value type, inherited flag, initial value and a keyword table that holds one entry. The
 * class has no parsing logic of its own; everything it contributes is the data these overrides
 * return.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ListValueResolver;

public class FontLanguageOverrideProperty extends ListValueResolver {
    /**
     * Static, so all instances share this map. The field initializer runs before the static block
     * below, so the map exists before any keyword is added.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "font-language-override";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.fontLanguageOverride;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.normal;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    public FontLanguageOverrideProperty() {
    }

    static {
        // Maps "normal" to the same constant that getInitialValue returns.
        keywords.add("normal", CssKeywords.NamedColors.normal);
    }
}
