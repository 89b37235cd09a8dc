/*
 * Converts the three white-space-collapse keywords to the codes 0, 1 and 2 and back, with each
 * code equal to the word's index in the list. Other codes or words throw ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class WhiteSpaceCollapseValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("collapse", "preserve", "preserve-breaks");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "collapse";
            case 1:
                return "preserve";
            case 2:
                return "preserve-breaks";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Example: "preserve-breaks" is index 2 and is stored as 2, and toKeyword(2) returns it.
        // result[0] is the only slot written.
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
        }
    }
}
