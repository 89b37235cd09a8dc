/*
 * Converts four text-align-last keywords to codes and back, with left as 0, right as 1, center as
 * 2 and justify as 3. The lookup list is ordered differently, so parseKeyword maps each lookup
 * index to its code rather than storing the index. Codes or words outside these four throw
 * ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class TextAlignLastValue extends KeywordConverter {
    // lookup order differs from the numbering of the values
    private final static AttributeNames keywords = new AttributeNames("center", "justify", "left", "right");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "center";
            case 3:
                return "justify";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Index to code runs 0 to 2, 1 to 3, 2 to 0 and 3 to 1. For example, "justify" is found at
        // index 1 and stored as 3, and toKeyword(3) returns it as "justify".
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("value");
            case 0:
                result[0] = 2;
                return true;
            case 1:
                result[0] = 3;
                return true;
            case 2:
                result[0] = 0;
                return true;
            case 3:
                result[0] = 1;
                return true;
        }
    }
}
