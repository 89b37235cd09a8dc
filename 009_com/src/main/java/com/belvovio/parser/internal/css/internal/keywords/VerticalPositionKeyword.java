/*
 * Converts the keywords "top" and "bottom" to codes 0 and 1 and back. The token table lists them
 * alphabetically, which is the reverse of the code order, so parse swaps the two positions.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class VerticalPositionKeyword extends KeywordConverter {
    // Lookup order differs from the keyword order; parse maps one to the other.
    private static final AttributeNames tokens = new AttributeNames("bottom", "top");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "top";
            case 1:
                return "bottom";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "bottom" is position 0 and becomes code 1, and keywordAt(1) returns "bottom";
        // "top" at position 1 becomes 0.
        switch (tokens.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                value[0] = 1;
                return true;
            case 1:
                value[0] = 0;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
