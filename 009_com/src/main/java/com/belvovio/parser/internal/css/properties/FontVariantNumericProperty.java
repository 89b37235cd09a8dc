/*
 * Declares font-variant-numeric with a nine-entry table from lowercase keywords to Keywords
 * constants, which FontVariantProperty also consults to send shorthand keywords to the numeric
 * sub-property.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.css.values.Keywords;

public class FontVariantNumericProperty extends CalcValueParser {
    /**
     * The shorthand checks this table only after the alternates, caps, east-asian and ligatures
     * tables, so a key also present in one of those never reaches numeric through the shorthand.
     */
    private static StringDictionary<StyleValue> numericValues = new StringDictionary<>();

    @Override
    public String getName() {
        return "font-variant-numeric";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FONTVARIANTNUMERIC;
    }

    @Override
    public StringDictionary<StyleValue> getValueRegistry() {
        return numericValues;
    }

    static {
        numericValues.put("normal", Keywords.NORMAL);
        numericValues.put("lining-nums", Keywords.LINING_NUMS);
        numericValues.put("oldstyle-nums", Keywords.OLDSTYLE_NUMS);
        numericValues.put("proportional-nums", Keywords.PROPORTIONAL_NUMS);
        numericValues.put("tabular-nums", Keywords.TABULAR_NUMS);
        numericValues.put("diagonal-fractions", Keywords.DIAGONAL_FRACTIONS);
        numericValues.put("stacked-fractions", Keywords.STACKED_FRACTIONS);
        numericValues.put("ordinal", Keywords.ORDINAL);
        numericValues.put("slashed-zero", Keywords.SLASHED_ZERO);
    }
}
