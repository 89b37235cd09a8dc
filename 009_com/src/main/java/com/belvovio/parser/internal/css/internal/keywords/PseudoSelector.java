/*
 * Converts pseudo-class and pseudo-element names to codes 1 to 16 and back. Unlike the other
 * converters in this package, tryParse does not pass the name through toLowerCurrent. An unknown
 * name also makes it return false, with value[0] set to what TypeHelper.getDefault gives for int,
 * instead of throwing. keywordAt has no case 0, so codes start at 1.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class PseudoSelector extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * Table order is not code order: "marker" is last here but has code 5, between "before" (4)
     * and "first" (6).
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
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
            "marker");

    /**
     * Code 0 is not handled and throws ArgumentException3, as does any code above 16.
     */
    @Override
    public String keywordAt(int index) {
        switch (index) {
            // Codes 1 to 4 are first-line, first-letter, after and before; after is 3 and before
            // is 4, the reverse of their table order.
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
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // No lowercasing step is applied to the name here, unlike the other converters in this
        // package; the table entries themselves are all lowercase.
        switch (keywords.indexOf(keyword)) {
            case 0:
                value[0] = 1;
                return true;
            case 1:
                value[0] = 2;
                return true;
            // "before" at position 2 and "after" at position 3 swap to codes 4 and 3.
            case 2:
                value[0] = 4;
                return true;
            case 3:
                value[0] = 3;
                return true;
            // Positions 4 to 14 map to the position plus 2: "first" at 4 gives 6 and "selection"
            // at 14 gives 16.
            case 4:
                value[0] = 6;
                return true;
            case 5:
                value[0] = 7;
                return true;
            case 6:
                value[0] = 8;
                return true;
            case 7:
                value[0] = 9;
                return true;
            case 8:
                value[0] = 10;
                return true;
            case 9:
                value[0] = 11;
                return true;
            case 10:
                value[0] = 12;
                return true;
            case 11:
                value[0] = 13;
                return true;
            case 12:
                value[0] = 14;
                return true;
            case 13:
                value[0] = 15;
                return true;
            case 14:
                value[0] = 16;
                return true;
            // "marker" at position 15 takes code 5, filling the gap left by shifting the later
            // names up by 2.
            case 15:
                value[0] = 5;
                return true;
            default:
                // Unknown names are not an error here: report the default value and fail.
                value[0] = (Integer) com.belvovio.parser.internal.components.engine.css.internal.util.TypeHelper.getDefault(int.class);
                // Callers must check the returned boolean, because value[0] is written on this
                // path too.
                return false;
        }
    }
}
