/*
 * Converts the writing-mode keywords horizontal-tb, vertical-rl and vertical-lr to codes 0 to 2
 * and back, each code equal to the keyword's table position. tryParse lowercases the keyword
 * before lookup, so "Vertical-LR" writes 2. A miss in either direction throws ArgumentException3
 * rather than returning a failure value.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class WritingMode extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * vertical-rl comes before vertical-lr; swapping them here would swap their codes.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames("horizontal-tb", "vertical-rl", "vertical-lr");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "horizontal-tb";
            case 1:
                return "vertical-rl";
            case 2:
                return "vertical-lr";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // value[0] is written only on a match, and the array must have at least one element.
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
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
