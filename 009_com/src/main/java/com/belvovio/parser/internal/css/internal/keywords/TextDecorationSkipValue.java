/*
 * Maps the five text-decoration-skip keywords to the codes 0 to 4 and back, where each code is the
 * keyword's index in the list. Unlike the line converter in this package, the codes here are
 * consecutive, so 3 is a valid code and means ink. Any other code or word throws
 * ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class TextDecorationSkipValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("none", "objects", "spaces", "ink", "edges");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "none";
            case 1:
                return "objects";
            case 2:
                return "spaces";
            case 3:
                return "ink";
            case 4:
                return "edges";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Example: "edges" is index 4, so result[0] becomes 4 and toKeyword(4) yields "edges". On
        // a miss, the exception comes before any write to result.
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
