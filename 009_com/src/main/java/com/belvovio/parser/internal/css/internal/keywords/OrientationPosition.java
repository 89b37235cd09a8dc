/*
 * Converts the keywords auto, alphabetic, below, left and right to codes 0 to 4 and back. Table
 * order and code order match, so tryParse writes the table position found for the lowercased
 * keyword, and keywordAt returns the entry at that same position. Both directions throw
 * ArgumentException3 for anything outside these five keywords or codes.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class OrientationPosition extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * The order here is the code order; moving an entry changes its code unless both switches are
     * updated.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames("auto", "alphabetic", "below", "left", "right");

    @Override
    public String keywordAt(int index) {
        switch (index) {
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
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // "BELOW" lowercases to "below" at position 2 and writes 2.
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 2;
                return true;
            case 3:
                value[0] = 3;
                return true;
            case 4:
                value[0] = 4;
                return true;
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
