/*
 * Converts the five white-space keywords normal, pre, nowrap, pre-wrap and pre-line to the codes 0
 * to 4 and back, where the code is each word's index in the list. Here the parameter is named
 * token, but the steps are the same: look up the text, switch on the index, copy it to result[0]
 * and return true. Anything unmatched throws ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class WhiteSpaceValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("normal", "pre", "nowrap", "pre-wrap", "pre-line");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "normal";
            case 1:
                return "pre";
            case 2:
                return "nowrap";
            case 3:
                return "pre-wrap";
            case 4:
                return "pre-line";
        }
    }

    @Override
    public boolean parseKeyword(String token, int[] result) {
        // For "pre-wrap" the lookup gives 3, result[0] becomes 3, and toKeyword(3) returns
        // "pre-wrap".
        switch (keywords.indexOf(StringHelper.toLowerCurrent(token))) {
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
