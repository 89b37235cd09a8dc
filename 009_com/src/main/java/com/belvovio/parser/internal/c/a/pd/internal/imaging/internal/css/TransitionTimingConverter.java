/*
 * Converts TransitionTiming values to their keyword and parses keywords back. Both directions
 * share one ordering: the table index and getValue both run from 0 to 5, from "linear" to
 * "cubic-bezier". Parse results come back through slot 0 of a caller array, and the three
 * overrides bridge untyped EnumConverter calls by casting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.TransitionTiming;

class TransitionTimingConverter extends EnumConverter {
    /**
     * Static, so it is built once when the class is initialized and read by every instance.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "linear",
            "ease",
            "ease-in",
            "ease-out",
            "ease-in-out",
            "cubic-bezier");

    /**
     * Example: 4 returns "ease-in-out"; 6 or a negative value throws ArgumentException2.
     */
    public String toKeyword(TransitionTiming value) {
        switch (value.getValue()) {
            case 0:
                return "linear";
            case 1:
                return "ease";
            case 2:
                return "ease-in";
            case 3:
                return "ease-out";
            case 4:
                return "ease-in-out";
            case 5:
                return "cubic-bezier";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Example: "ease-out" is index 3 and stores TransitionTiming.EASE_OUT; with no matching case,
     * the method returns false and the array keeps its old content.
     */
    public boolean tryParseKeyword(String text, TransitionTiming[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = TransitionTiming.LINEAR;
                return true;
            case 1:
                value[0] = TransitionTiming.EASE;
                return true;
            case 2:
                value[0] = TransitionTiming.EASE_IN;
                return true;
            case 3:
                value[0] = TransitionTiming.EASE_OUT;
                return true;
            case 4:
                value[0] = TransitionTiming.EASE_IN_OUT;
                return true;
            case 5:
                value[0] = TransitionTiming.CUBIC_BEZIER;
                return true;
            default:
                return false;
        }
    }

    /**
     * format and formatObject throw ClassCastException for any argument that is not a
     * TransitionTiming.
     */
    @Override
    public String format(EnumValue value) {
        return toKeyword((TransitionTiming)value);
    }

    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (TransitionTiming[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((TransitionTiming)value);
    }
}
