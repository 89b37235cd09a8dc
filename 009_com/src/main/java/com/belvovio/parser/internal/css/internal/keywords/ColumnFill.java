/*
 * Converts column-fill keywords to codes, balance 0 and auto 1, in both directions. tryParse
 * lowercases the keyword before looking it up, so "AUTO" yields 1. Any other input throws
 * ArgumentException3 with "token" instead of returning false, and keywordAt throws for any code
 * other than 0 or 1.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class ColumnFill extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames("balance", "auto");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "balance";
            case 1:
                return "auto";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    /**
     * value[0] is set only on a match, and the array must have at least one element.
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
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("token");
        }
    }
}
