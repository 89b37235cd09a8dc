/*
 * Handles TextJustify conversion in both directions for the style converters. toKeyword turns the
 * enum's integer value into one of seven words. tryParseKeyword normalizes the input, finds its
 * index in the static KeywordTable and writes the corresponding constant into value[0]. The
 * base-class overrides cast the Object or EnumValue argument to the concrete type and call the
 * typed method.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.TextJustify;

class TextJustifyConverter extends EnumConverter {
    /**
     * Same order as the cases in toKeyword, so index and numeric value coincide for 0 through 6.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "auto",
            "none",
            "inter-word",
            "inter-ideograph",
            "inter-cluster",
            "distribute",
            "kashida");

    /**
     * Example: getValue of 5 returns "distribute". Values outside 0 to 6 throw ArgumentException2,
     * and a null argument fails on the getValue call.
     */
    public String toKeyword(TextJustify value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "none";
            case 2:
                return "inter-word";
            case 3:
                return "inter-ideograph";
            case 4:
                return "inter-cluster";
            case 5:
                return "distribute";
            case 6:
                return "kashida";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Returns true only for indexes 0 to 6; any other index, including whatever the table reports
     * for an unknown word, returns false without writing.
     */
    public boolean tryParseKeyword(String text, TextJustify[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = TextJustify.AUTO;
                return true;
            case 1:
                value[0] = TextJustify.NONE;
                return true;
            case 2:
                value[0] = TextJustify.INTER_WORD;
                return true;
            case 3:
                value[0] = TextJustify.INTER_IDEOGRAPH;
                return true;
            case 4:
                value[0] = TextJustify.INTER_CLUSTER;
                return true;
            case 5:
                value[0] = TextJustify.DISTRIBUTE;
                return true;
            case 6:
                value[0] = TextJustify.KASHIDA;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((TextJustify)value);
    }

    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (TextJustify[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((TextJustify)value);
    }
}
