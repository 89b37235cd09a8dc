/*
 * Maps the five level keywords to the codes 0 to 4 in list order, with x-low first and x-high
 * last. toKeyword turns a code back into its word. Both directions throw ArgumentException3 on
 * input they do not cover.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class ScaleLevelValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("x-low", "low", "medium", "high", "x-high");

    @Override
    public String toKeyword(int value) {
        // Codes outside 0 to 4 are not clamped to the nearest level; they reach the default branch
        // and throw.
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "x-low";
            case 1:
                return "low";
            case 2:
                return "medium";
            case 3:
                return "high";
            case 4:
                return "x-high";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Example: "medium" is index 2 and is stored unchanged as 2.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("token");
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
