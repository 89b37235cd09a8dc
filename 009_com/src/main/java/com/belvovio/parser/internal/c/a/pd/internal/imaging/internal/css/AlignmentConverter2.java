/*
 * Maps Alignment2 values to keyword strings and back. toKeyword switches on getValue and returns a
 * fixed word. tryParseKeyword looks the normalized text up in the keyword table and stores the
 * match in slot 0 of the caller's array. The overrides cast their untyped argument and delegate,
 * so an argument of the wrong runtime type throws ClassCastException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.Alignment2;

class AlignmentConverter2 extends EnumConverter {
    /**
     * A word's position here is the index the parse switch tests, so reordering entries changes
     * which constant each word yields.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "auto",
            "alphabetic",
            "below",
            "left",
            "right");

    /**
     * Values outside 0 to 4 throw ArgumentException2.
     */
    public String toKeyword(Alignment2 value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "alphabetic";
            case 2:
                return "below";
            case 3:
                return "left";
            case 4:
                return "right";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Example: "left" sits at index 3, so value[0] becomes Alignment2.LEFT and the method returns
     * true; an index with no case returns false and leaves the array unchanged.
     */
    public boolean tryParseKeyword(String text, Alignment2[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = Alignment2.AUTO;
                return true;
            case 1:
                value[0] = Alignment2.ALPHABETIC;
                return true;
            case 2:
                value[0] = Alignment2.BELOW;
                return true;
            case 3:
                value[0] = Alignment2.LEFT;
                return true;
            case 4:
                value[0] = Alignment2.RIGHT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((Alignment2)value);
    }

    /**
     * The array's runtime type must be Alignment2[], or the cast fails.
     */
    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (Alignment2[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((Alignment2)value);
    }
}
