/*
 * Maps seven text-align keywords to codes 0 to 6 and back. The token table is alphabetical, while
 * the codes follow keywordAt's order, so a lookup position must be translated into its code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class TextAlignKeyword extends KeywordConverter {
    // Lookup order differs from the keyword order; parse maps one to the other.
    private static final AttributeNames tokens = new AttributeNames("auto", "center", "end", "justify",
            "left", "right", "start");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "auto";
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "left";
            case 4:
                return "right";
            case 5:
                return "center";
            case 6:
                return "justify";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // This is the position in the alphabetical table, not yet a code.
        int token = tokens.indexOf(StringHelper.toLowerCurrent(text));

        // Example: "center" is position 1 and becomes 5, which keywordAt maps back to "center";
        // "start", last alphabetically, becomes 1. Only "auto" and "end" keep the same number in
        // both orders.
        switch (token) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 5;
                return true;
            case 2:
                value[0] = 2;
                return true;
            case 3:
                value[0] = 6;
                return true;
            case 4:
                value[0] = 3;
                return true;
            case 5:
                value[0] = 4;
                return true;
            case 6:
                value[0] = 1;
                return true;
            default:
                // Unmatched text throws, and value[0] is not written.
                throw new ArgumentException("value");
        }
    }
}
