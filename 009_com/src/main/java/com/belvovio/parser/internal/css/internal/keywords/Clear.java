/*
 * Converts clear keywords to integer codes and back, with codes ordered left 0, right 1, both 2,
 * none 3 while the lookup table is alphabetical. tryParse lowercases the input, finds its table
 * position and translates that position into the code that keywordAt accepts.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class Clear extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * The entries are alphabetical rather than in code order, so a position here differs from the
     * code tryParse returns for it.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "both",
            "left",
            "none",
            "right");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "both";
            case 3:
                return "none";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // For example "Both" lowercases to "both" at position 0, which writes 2, and keywordAt(2)
        // returns "both".
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 2;
                return true;
            case 1:
                value[0] = 0;
                return true;
            case 2:
                value[0] = 3;
                return true;
            case 3:
                value[0] = 1;
                return true;
            default:
                // A keyword not in the table throws ArgumentException3 rather than returning
                // false.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
