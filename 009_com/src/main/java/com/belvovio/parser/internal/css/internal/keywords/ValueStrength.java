/*
 * Converts the strength keywords x-weak, weak, medium, strong and x-strong to codes 0 to 4 and
 * back. The codes rise from x-weak 0 to x-strong 4 and equal each keyword's table position.
 * tryParse lowercases the input before lookup and throws ArgumentException3 with "token" on a
 * miss, so it either returns true or throws.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class ValueStrength extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * Each entry's position is its code, so inserting a level here would shift the codes of every
     * stronger one.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "x-weak",
            "weak",
            "medium",
            "strong",
            "x-strong");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "x-weak";
            case 1:
                return "weak";
            case 2:
                return "medium";
            case 3:
                return "strong";
            case 4:
                return "x-strong";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // "Medium" lowercases to "medium" at position 2 and writes 2, and keywordAt(2) returns
        // "medium".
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
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("token");
        }
    }
}
