/*
 * Declares font-variant-ligatures with a ten-entry table from lowercase keywords to Keywords
 * constants. Besides serving its own parser, FontVariantProperty fetches this table through the
 * context and uses it to decide which font-variant keywords belong to the ligatures sub-property.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.css.values.Keywords;

public class FontVariantLigaturesProperty extends CalcValueParser {
    /**
     * Shared by every instance and read by the font-variant shorthand, so adding or removing an
     * entry here also changes which shorthand keywords route to ligatures.
     */
    private static StringDictionary<StyleValue> ligatureValues = new StringDictionary<>();

    @Override
    public String getName() {
        return "font-variant-ligatures";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FONTVARIANTLIGATURES;
    }

    @Override
    public StringDictionary<StyleValue> getValueRegistry() {
        return ligatureValues;
    }

    static {
        // The shorthand intercepts "normal" before any table lookup, so this entry matters only
        // when font-variant-ligatures is parsed directly.
        ligatureValues.put("normal", Keywords.NORMAL);
        ligatureValues.put("none", Keywords.NONE);
        ligatureValues.put("common-ligatures", Keywords.COMMON_LIGATURES);
        ligatureValues.put("no-common-ligatures", Keywords.NO_COMMON_LIGATURES);
        ligatureValues.put("discretionary-ligatures", Keywords.DISCRETIONARY_LIGATURES);
        ligatureValues.put("no-discretionary-ligatures", Keywords.NO_DISCRETIONARY_LIGATURES);
        ligatureValues.put("historical-ligatures", Keywords.HISTORICAL_LIGATURES);
        ligatureValues.put("no-historical-ligatures", Keywords.NO_HISTORICAL_LIGATURES);
        ligatureValues.put("contextual", Keywords.CONTEXTUAL);
        ligatureValues.put("no-contextual", Keywords.NO_CONTEXTUAL);
    }
}
