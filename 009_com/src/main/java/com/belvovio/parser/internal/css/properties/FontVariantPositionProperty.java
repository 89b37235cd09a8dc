/*
 * Declares font-variant-position with a three-entry keyword table that the font-variant shorthand
 * checks last when routing a keyword.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.css.values.Keywords;

public class FontVariantPositionProperty extends CalcValueParser {
    /**
     * Because the shorthand tries this table last, a keyword missing here and from the five
     * earlier tables makes the shorthand throw invalidKeyword.
     */
    private static StringDictionary<StyleValue> positionValues = new StringDictionary<>();

    @Override
    public String getName() {
        return "font-variant-position";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FONTVARIANTPOSITION;
    }

    @Override
    public StringDictionary<StyleValue> getValueRegistry() {
        return positionValues;
    }

    static {
        positionValues.put("normal", Keywords.NORMAL);
        positionValues.put("sub", Keywords.SUB);
        positionValues.put("super", Keywords.SUPER);
    }
}
