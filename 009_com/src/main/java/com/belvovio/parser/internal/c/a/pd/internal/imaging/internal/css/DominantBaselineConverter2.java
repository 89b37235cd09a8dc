/*
 * Converts DominantBaseline values to keyword text and parses keyword text back into them.
 * Formatting goes through the integer from getValue. Parsing goes through the normalized text's
 * index in a static KeywordTable, and the result comes back through a one-slot array. format,
 * formatObject and tryParse are typed entry points for EnumConverter callers; they only cast and
 * forward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.DominantBaseline;

class DominantBaselineConverter2 extends EnumConverter {
    /**
     * Held statically and shared by all instances; the words here and the cases in toKeyword run
     * in the same order, index 0 through 5.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "before-edge",
            "text-before-edge",
            "central",
            "middle",
            "hanging",
            "mathematical");

    /**
     * Example: a value whose getValue is 2 yields "central"; 6 or more, or a negative number,
     * throws ArgumentException2.
     */
    public String toKeyword(DominantBaseline value) {
        switch (value.getValue()) {
            case 0:
                return "before-edge";
            case 1:
                return "text-before-edge";
            case 2:
                return "central";
            case 3:
                return "middle";
            case 4:
                return "hanging";
            case 5:
                return "mathematical";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * On a match this writes value[0] and returns true, so the array needs at least one element;
     * otherwise it returns false and value[0] stays as it was.
     */
    public boolean tryParseKeyword(String text, DominantBaseline[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = DominantBaseline.BEFORE_EDGE;
                return true;
            case 1:
                value[0] = DominantBaseline.TEXT_BEFORE_EDGE;
                return true;
            case 2:
                value[0] = DominantBaseline.CENTRAL;
                return true;
            case 3:
                value[0] = DominantBaseline.MIDDLE;
                return true;
            case 4:
                value[0] = DominantBaseline.HANGING;
                return true;
            case 5:
                value[0] = DominantBaseline.MATHEMATICAL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((DominantBaseline)value);
    }

    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (DominantBaseline[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((DominantBaseline)value);
    }
}
