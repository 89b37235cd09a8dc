/*
 * Defines color-interpolation-filters as an inherited, keyword-only ValueResolver property taking
 * auto, srgb or linearrgb.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class ColorInterpolationFiltersProperty extends ValueResolver {

    /**
     * Built once when the class loads and handed to every caller of getKeywords, so all instances
     * share the same three words.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("auto", CssKeywords.NamedColors.AUTO);
        keywords.put("srgb", CssKeywords.NamedColors.SRGB);
        keywords.put("linearrgb", CssKeywords.NamedColors.LINEARRGB);
    }

    @Override
    public String getPropertyName() {
        return "color-interpolation-filters";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLOR_INTERPOLATION_FILTERS;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The initial value is linearrgb, not auto, even though auto is one of the accepted words.
        return CssKeywords.NamedColors.LINEARRGB;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
