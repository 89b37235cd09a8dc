/*
 * Describes the non-inherited align-content property to the resolver base class. It supplies the
 * property's name, its CssValueType category, stretch as the default and a fixed table that maps
 * six CSS keyword strings to shared CssKeywords constants.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssmodel.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;

public class AlignContent
    extends ValueResolver {
    /**
     * Built once and shared by every instance. The static block below fills it when the class is
     * initialised, before any getKeywordMap call can return it.
     */
    private static final KeywordMap<CssValueBase> alignContentKeywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        alignContentKeywords.add("flex-start", CssKeywords.NamedColors.flexStart);
        alignContentKeywords.add("flex-end", CssKeywords.NamedColors.flexEnd);
        alignContentKeywords.add("center", CssKeywords.NamedColors.CENTER);
        alignContentKeywords.add("space-between", CssKeywords.NamedColors.spaceBetween);
        alignContentKeywords.add("space-around", CssKeywords.NamedColors.spaceAround);
        alignContentKeywords.add("stretch", CssKeywords.NamedColors.STRETCH);
    }

    @Override
    public String getPropertyName() {
        return "align-content";
    }

    @Override
    public CssValueType getCategory() {
        return CssValueType.ALIGN_CONTENT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    /**
     * The default is the same constant that the "stretch" entry maps to, so an unset value and an
     * explicit stretch give the same keyword object.
     */
    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NamedColors.STRETCH;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return alignContentKeywords;
    }
}
