/*
 * Converts the seven CounterSystem values to keyword strings and back, exposing both directions
 * through the generic EnumConverter overrides. toKeyword switches on the enum's numeric value.
 * parseKeyword instead switches on a position in an alphabetical keyword table, so the two
 * switches list their cases in different orders.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.rules.counterstyle.CounterSystem;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;

class CounterSystemConverter extends EnumConverter {
    /**
     * parseKeyword's case numbers are positions in this list, so inserting or reordering a keyword
     * requires renumbering those cases.
     */
    private final static KeywordTable keywords = new KeywordTable("additive", "alphabetic", "non-repeating", "numeric", "override", "repeating", "symbolic");

    public String toKeyword(CounterSystem value) {
        // Example: a getValue of 0 yields "repeating", which sits at index 5 of the table; every
        // string returned here appears in the table.
        switch (value.getValue()) {
            case 0:
                return "repeating";
            case 1:
                return "numeric";
            case 2:
                return "alphabetic";
            case 3:
                return "symbolic";
            case 4:
                return "additive";
            case 5:
                return "non-repeating";
            case 6:
                return "override";
            default:
                // Any numeric value outside 0 to 6 is rejected with ArgumentException2 and
                // produces no text.
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, CounterSystem[] result) {
        // Example: "Non-Repeating" lower-cases to "non-repeating", which is index 2, so
        // NON_REPEATING is stored in result[0] and true is returned.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = CounterSystem.ADDITIVE;
                return true;
            case 1:
                result[0] = CounterSystem.ALPHABETIC;
                return true;
            case 2:
                result[0] = CounterSystem.NON_REPEATING;
                return true;
            case 3:
                result[0] = CounterSystem.NUMERIC;
                return true;
            case 4:
                result[0] = CounterSystem.OVERRIDE;
                return true;
            case 5:
                result[0] = CounterSystem.REPEATING;
                return true;
            case 6:
                result[0] = CounterSystem.SYMBOLIC;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((CounterSystem) value);
    }

    /**
     * result must be a CounterSystem[] at runtime with at least one slot; a plain Object[] fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (CounterSystem[]) result);
    }

    /**
     * Throws ClassCastException for objects that are not CounterSystem, and ArgumentException2 for
     * unlisted numbers.
     */
    @Override
    public String formatValue(Object value) {
        return toKeyword((CounterSystem) value);
    }
}
