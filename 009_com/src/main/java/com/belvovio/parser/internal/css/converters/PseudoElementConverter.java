/*
 * Converts between PseudoElement values and sixteen selector keywords, from "first-line" to
 * "marker". toKeyword switches on numeric values 1–16, and tryParseKeyword switches on table
 * positions 0–15, and the two orderings differ in places. This converter differs from its siblings
 * in two ways: input is not passed through StringHelper.toLowerCurrent, and a failed parse still
 * writes a value. tryParse casts the untyped array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.selectors.PseudoElement;

class PseudoElementConverter
    extends ArrayValueHandler<PseudoElement> {

    /**
     * Table positions, not numeric values, drive parsing; "before" is at 2, "after" at 3 and
     * "marker" at 15.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
        "first-line",
        "first-letter",
        "before",
        "after",
        "first",
        "left",
        "right",
        "link",
        "visited",
        "focus",
        "active",
        "hover",
        "target",
        "default",
        "selection",
        "marker"
    );

    @Override
    public String toKeyword(PseudoElement value) {
        // Numeric order differs from the table: 3 is "after", 4 is "before" and 5 is "marker". The
        // cases cover 1–16 only, so every other value, including 0, throws ArgumentException2.
        switch (value.getValue()) {
            case 1:
                return "first-line";

            case 2:
                return "first-letter";

            case 3:
                return "after";

            case 4:
                return "before";

            case 5:
                return "marker";

            case 6:
                return "first";

            case 7:
                return "left";

            case 8:
                return "right";

            case 9:
                return "link";

            case 10:
                return "visited";

            case 11:
                return "focus";

            case 12:
                return "active";

            case 13:
                return "hover";

            case 14:
                return "target";

            case 15:
                return "default";

            case 16:
                return "selection";

            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String value, PseudoElement[] result) {
        // The raw string goes straight to indexOf with no toLowerCurrent step, so matching is
        // exactly what indexOf does on the text as given.
        switch (keywords.indexOf(value)) {
            case 0:
                result[0] = PseudoElement.FIRST_LINE;
                return true;

            case 1:
                result[0] = PseudoElement.FIRST_LETTER;
                return true;

            case 2:
                result[0] = PseudoElement.BEFORE;
                return true;

            case 3:
                result[0] = PseudoElement.AFTER;
                return true;

            case 4:
                result[0] = PseudoElement.FIRST;
                return true;

            case 5:
                result[0] = PseudoElement.LEFT;
                return true;

            case 6:
                result[0] = PseudoElement.RIGHT;
                return true;

            case 7:
                result[0] = PseudoElement.LINK;
                return true;

            case 8:
                result[0] = PseudoElement.VISITED;
                return true;

            case 9:
                result[0] = PseudoElement.FOCUS;
                return true;

            case 10:
                result[0] = PseudoElement.ACTIVE;
                return true;

            case 11:
                result[0] = PseudoElement.HOVER;
                return true;

            case 12:
                result[0] = PseudoElement.TARGET;
                return true;

            case 13:
                result[0] = PseudoElement.DEFAULT;
                return true;

            case 14:
                result[0] = PseudoElement.SELECTION;
                return true;

            case 15:
                result[0] = PseudoElement.MARKER;
                return true;

            default:
                // On any miss, result[0] is set to PseudoElement.NONE before returning false, so
                // callers get a defined value even when parsing fails.
                result[0] = PseudoElement.NONE;
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result) {
        // The runtime array must be a PseudoElement[], or the cast throws ClassCastException.
        return tryParseKeyword(value, (PseudoElement[]) result);
    }

}
