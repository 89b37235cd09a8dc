/*
 * Converts five text-align keywords (left, center, right, leftwards and rightwards) to the codes 0
 * to 4 and back. The code equals the word's index in the keyword list. parseKeyword copies the
 * index into result[0], and toKeyword uses a switch in the same order. Unknown codes or text raise
 * ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class TextAlignValue extends KeywordConverter {
    /**
     * The switches hard-code these positions. Inserting a word here would shift the indexes after
     * it, and parseKeyword would then store codes that toKeyword reads differently.
     */
    private final static AttributeNames keywords = new AttributeNames(
            "left",
            "center",
            "right",
            "leftwards",
            "rightwards"
    );

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");

            case 0:
                return "left";
            case 1:
                return "center";
            case 2:
                return "right";
            case 3:
                return "leftwards";
            case 4:
                return "rightwards";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("value");
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
            case 3:
                result[0] = 3;
                return true;
            case 4:
                result[0] = 4;
                return true;
        }
    }
}
