/*
 * Parses font-weight values. Keywords are lowercased and looked up in a four-word table that also
 * maps "initial". Numbers are accepted only at exact multiples of 100 from 100 to 900, each mapped
 * to its own Keywords constant. A value of type 12 maps to Keywords.DEFAULT_INSTANCE, and any
 * other type throws.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.parser.CssErrors;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.css.values.Keywords;

public class FontWeightProperty extends KeywordLookupHandler {
    /**
     * Overrides the base lookup through getValueRegistry, but parseValue below reads this map
     * directly.
     */
    private static StringDictionary<StyleValue> weightValues = new StringDictionary<>();

    @Override
    public StringDictionary<StyleValue> getValueRegistry() {
        return weightValues;
    }

    @Override
    public String getName() {
        return "font-weight";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FONTWEIGHT;
    }

    @Override
    public StyleValue parseValue(CssValue value, StyleContext context) {
        switch (value.getType()) {
            // keyword
            case 35:
                // The text is lowercased first, so "BOLD" resolves to Keywords.BOLD.
                StyleValue keyword = weightValues.get(StringHelper.toLowerInvariant(value.getText()));
                // An unknown word such as "heavy" is reported through invalidValue with the
                // original text, not the lowercased form.
                if (keyword == null) {
                    throw invalidValue(value.getText());
                }
                return keyword;

            // numeric weight
            case 13:
                // Only the nine exact weights match; 450, 0 or 1000 fall out of the switch.
                switch (value.getIntValue()) {
                    case 100:
                        return Keywords.WEIGHT_100;
                    case 200:
                        return Keywords.WEIGHT_200;
                    case 300:
                        return Keywords.WEIGHT_300;
                    case 400:
                        return Keywords.WEIGHT_400;
                    case 500:
                        return Keywords.WEIGHT_500;
                    case 600:
                        return Keywords.WEIGHT_600;
                    case 700:
                        return Keywords.WEIGHT_700;
                    case 800:
                        return Keywords.WEIGHT_800;
                    case 900:
                        return Keywords.WEIGHT_900;
                }
                // An integer that matched no case ends here. The error is built from the value's
                // type, not from the number.
                throw CssErrors.invalidType(value.getType());

            case 12:
                // Returned without reading the value's text or number.
                return Keywords.DEFAULT_INSTANCE;
        }
        // Any type other than 35, 13 or 12 is rejected.
        throw CssErrors.invalidType(value.getType());
    }

    static {
        weightValues.put("normal", Keywords.NORMAL);
        weightValues.put("bold", Keywords.BOLD);
        weightValues.put("bolder", Keywords.BOLDER);
        weightValues.put("lighter", Keywords.LIGHTER);
        // Maps to the same NORMAL constant as "normal", so "initial" and "normal" give identical
        // results.
        weightValues.put("initial", Keywords.NORMAL);
    }
}
