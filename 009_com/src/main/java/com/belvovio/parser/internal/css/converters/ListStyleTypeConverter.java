/*
 * Converts list marker style keywords, such as "disc", "lower-roman" and "none", to and from
 * ListStyleType constants. The fifteen keywords are numbered 0 to 14 in the same order in both
 * directions. format switches on the constant's integer value to pick the text. tryParse
 * lower-cases the input, finds its position in the keyword list and writes the matching constant
 * into output[0]. parse is the untyped entry point and forwards to tryParse after a cast.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.ListStyleType;

class ListStyleTypeConverter extends ArrayValueHandler<ListStyleType> {

    /**
     * The position in this list is the case number that tryParse switches on. "lower-latin" and
     * "lower-alpha" are separate entries that yield separate constants, LOWER_LATIN and
     * LOWER_ALPHA.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "disc",
            "circle",
            "square",
            "decimal",
            "decimal-leading-zero",
            "lower-roman",
            "upper-roman",
            "lower-greek",
            "lower-latin",
            "upper-latin",
            "armenian",
            "georgian",
            "lower-alpha",
            "upper-alpha",
            "none");

    @Override
    public String format(ListStyleType value) {
        // Accepted values run from 0 to 14; for example, 4 gives "decimal-leading-zero". Any value
        // outside that range, and a null argument, makes the call throw rather than return a
        // string.
        switch (value.getValue()) {
            case 0:
                return "disc";
            case 1:
                return "circle";
            case 2:
                return "square";
            case 3:
                return "decimal";
            case 4:
                return "decimal-leading-zero";
            case 5:
                return "lower-roman";
            case 6:
                return "upper-roman";
            case 7:
                return "lower-greek";
            case 8:
                return "lower-latin";
            case 9:
                return "upper-latin";
            case 10:
                return "armenian";
            case 11:
                return "georgian";
            case 12:
                return "lower-alpha";
            case 13:
                return "upper-alpha";
            case 14:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, ListStyleType[] output) {
        // For example, "Upper-Roman" is lowered to "upper-roman", found at index 6, and
        // UPPER_ROMAN is stored in output[0]. The array must have at least one element for a match
        // to be written.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = ListStyleType.DISC;
                return true;
            case 1:
                output[0] = ListStyleType.CIRCLE;
                return true;
            case 2:
                output[0] = ListStyleType.SQUARE;
                return true;
            case 3:
                output[0] = ListStyleType.DECIMAL;
                return true;
            case 4:
                output[0] = ListStyleType.DECIMAL_LEADING_ZERO;
                return true;
            case 5:
                output[0] = ListStyleType.LOWER_ROMAN;
                return true;
            case 6:
                output[0] = ListStyleType.UPPER_ROMAN;
                return true;
            case 7:
                output[0] = ListStyleType.LOWER_GREEK;
                return true;
            case 8:
                output[0] = ListStyleType.LOWER_LATIN;
                return true;
            case 9:
                output[0] = ListStyleType.UPPER_LATIN;
                return true;
            case 10:
                output[0] = ListStyleType.ARMENIAN;
                return true;
            case 11:
                output[0] = ListStyleType.GEORGIAN;
                return true;
            case 12:
                output[0] = ListStyleType.LOWER_ALPHA;
                return true;
            case 13:
                output[0] = ListStyleType.UPPER_ALPHA;
                return true;
            case 14:
                output[0] = ListStyleType.NONE;
                return true;
            // Any other index lands here. output[0] keeps whatever the caller put there, so
            // callers should rely on the return value.
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The array passed in must have runtime type ListStyleType[], or the cast throws
        // ClassCastException.
        return tryParse(value, (ListStyleType[]) output);
    }
}
