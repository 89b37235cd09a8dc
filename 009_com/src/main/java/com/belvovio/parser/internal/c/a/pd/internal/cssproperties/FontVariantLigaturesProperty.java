/*
 * Defines the inherited font-variant-ligatures property for ValueResolver, with normal as its
 * initial value. Its keyword table has ten entries: normal, none, and four pairs that each pair a
 * feature keyword with its no- form. Nothing beyond these overrides and the table is added.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class FontVariantLigaturesProperty extends ValueResolver {
    /**
     * Shared static map, filled by the static block below after this initializer runs.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "font-variant-ligatures";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.fontVariantLigatures;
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

    public FontVariantLigaturesProperty() {
    }

    static {
        keywords.add("normal", CssKeywords.NamedColors.normal);
        // none and normal are separate entries that map to different constants, so they stay
        // distinguishable after lookup.
        keywords.add("none", CssKeywords.NamedColors.none);
        // The common, discretionary, historical and contextual features are each registered twice,
        // once as the keyword and once as its no- form. Each spelling maps to its own constant, so
        // adding a feature means adding both entries.
        keywords.add("common-ligatures", CssKeywords.NamedColors.commonLigatures);
        keywords.add("no-common-ligatures", CssKeywords.NamedColors.noCommonLigatures);
        keywords.add("discretionary-ligatures", CssKeywords.NamedColors.discretionaryLigatures);
        keywords.add("no-discretionary-ligatures", CssKeywords.NamedColors.noDiscretionaryLigatures);
        keywords.add("historical-ligatures", CssKeywords.NamedColors.historicalLigatures);
        keywords.add("no-historical-ligatures", CssKeywords.NamedColors.noHistoricalLigatures);
        keywords.add("contextual", CssKeywords.NamedColors.contextual);
        keywords.add("no-contextual", CssKeywords.NamedColors.noContextual);
    }
}
