/*
 * Converts the line-break keywords auto, loose, normal and strict to codes 0 to 3 and back, each
 * code equal to the keyword's position in the lookup table. tryParse lowercases its input first,
 * so "Strict" writes 3. Any other keyword throws ArgumentException3 rather than returning false,
 * and keywordAt throws for codes outside 0 to 3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class LineBreak extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames("auto", "loose", "normal", "strict");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "auto";
            case 1:
                return "loose";
            case 2:
                return "normal";
            case 3:
                return "strict";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    /**
     * value must have at least one slot, and it is written only on a successful match.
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
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
