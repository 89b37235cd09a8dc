/*
 * Converts alignment-baseline keywords to and from small integer codes 0 to 5. tryParse lowercases
 * the keyword through StringHelper.toLowerCurrent, finds its position in the keywords table and
 * writes the matching code into value[0]. keywordAt turns a code back into its keyword. Table
 * order and code order agree here, so each keyword's code equals its table position, and tryParse
 * followed by keywordAt gives back the lowercase keyword.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class AlignmentBaseline extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * tryParse searches this table, and its order fixes the positions that the tryParse switch
     * maps to codes, so reordering entries means changing that switch too.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "before-edge",
            "text-before-edge",
            "central",
            "middle",
            "hanging",
            "mathematical");

    @Override
    public String keywordAt(int index) {
        switch (index) {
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
                // Codes outside 0 to 5, negatives included, are rejected with ArgumentException3.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    /**
     * value is a one-slot out parameter: it needs at least one element and is written only on a
     * match.
     */
    @Override
    public boolean tryParse(String keyword, int[] value) {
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
            case 5:
                value[0] = 5;
                return true;
            default:
                // An unmatched keyword throws ArgumentException3 instead of returning false, so
                // this method either returns true or throws.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
