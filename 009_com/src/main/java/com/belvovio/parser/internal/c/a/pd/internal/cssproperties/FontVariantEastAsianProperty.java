/*
 * Defines the inherited font-variant-east-asian property for ValueResolver: its name, its value
 * type, normal as its initial value, and a keyword table of ten entries. The class adds no parsing
 * or computing logic. Each keyword string maps to a NamedColors constant, and the hyphenated
 * spellings map to camel-case fields.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class FontVariantEastAsianProperty extends ValueResolver {
    /**
     * Shared static map. The static block below populates it after this initializer runs.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "font-variant-east-asian";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.fontVariantEastAsian;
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

    public FontVariantEastAsianProperty() {
    }

    static {
        // normal is also the initial value, so this keyword and getInitialValue yield the same
        // constant.
        keywords.add("normal", CssKeywords.NamedColors.normal);
        keywords.add("jis78", CssKeywords.NamedColors.jis78);
        keywords.add("jis83", CssKeywords.NamedColors.jis83);
        keywords.add("jis90", CssKeywords.NamedColors.jis90);
        keywords.add("jis04", CssKeywords.NamedColors.jis04);
        keywords.add("simplified", CssKeywords.NamedColors.simplified);
        keywords.add("traditional", CssKeywords.NamedColors.traditional);
        // The hyphenated string is the lookup key. The field name fullWidth plays no part in
        // matching, and the same holds for proportional-width below.
        keywords.add("full-width", CssKeywords.NamedColors.fullWidth);
        keywords.add("proportional-width", CssKeywords.NamedColors.proportionalWidth);
        keywords.add("ruby", CssKeywords.NamedColors.ruby);
    }
}
