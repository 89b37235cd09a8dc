/*
 * Describes the inherited font-variant-numeric longhand: its name, its category, normal as the
 * default and a table of nine keyword strings mapped to CssKeywords constants. FontVariant reads
 * this table through the cascade to decide which shorthand keywords belong here. A keyword added
 * here is therefore also routed from font-variant, unless the alternates, caps, east-asian or
 * ligatures table claims it first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssmodel.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;

public class FontVariantNumeric extends ValueResolver {
    /**
     * Shared by all instances and filled once by the static block below.
     */
    private static KeywordMap<CssValueBase> numericKeywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        // "normal" is listed for direct use of this property. FontVariant intercepts normal before
        // consulting any table and sends it to all six longhands.
        numericKeywords.add("normal", CssKeywords.NamedColors.NORMAL);
        numericKeywords.add("lining-nums", CssKeywords.NamedColors.liningNums);
        numericKeywords.add("oldstyle-nums", CssKeywords.NamedColors.oldstyleNums);
        numericKeywords.add("proportional-nums", CssKeywords.NamedColors.proportionalNums);
        numericKeywords.add("tabular-nums", CssKeywords.NamedColors.tabularNums);
        numericKeywords.add("diagonal-fractions", CssKeywords.NamedColors.diagonalFractions);
        numericKeywords.add("stacked-fractions", CssKeywords.NamedColors.stackedFractions);
        numericKeywords.add("ordinal", CssKeywords.NamedColors.ordinal);
        numericKeywords.add("slashed-zero", CssKeywords.NamedColors.slashedZero);
    }

    @Override
    public String getPropertyName() {
        return "font-variant-numeric";
    }

    @Override
    public CssValueType getCategory() {
        return CssValueType.FONT_VARIANT_NUMERIC;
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
        return numericKeywords;
    }
}
