/*
 * Describes the inherited font-variant-position longhand, with three keywords (normal, sub and
 * super) and normal as the default. FontVariant consults this table last when sorting shorthand
 * keywords, so a word also known to an earlier longhand's table never reaches it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssmodel.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;

public class FontVariantPosition extends ValueResolver {
    /**
     * A static table shared by all instances and filled once by the block below.
     */
    private static KeywordMap<CssValueBase> positionKeywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        positionKeywords.add("normal", CssKeywords.NamedColors.NORMAL);
        positionKeywords.add("sub", CssKeywords.NamedColors.SUB);
        positionKeywords.add("super", CssKeywords.NamedColors.SUPER);
    }

    @Override
    public String getPropertyName() {
        return "font-variant-position";
    }

    @Override
    public CssValueType getCategory() {
        return CssValueType.FONT_VARIANT_POSITION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    /**
     * The default is the same constant that the "normal" entry maps to.
     */
    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NamedColors.NORMAL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return positionKeywords;
    }
}
