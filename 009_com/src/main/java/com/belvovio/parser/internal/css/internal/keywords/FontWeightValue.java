/*
 * Converts the four keyword forms of font-weight to codes and back, with normal as 0, bold as 1,
 * bolder as 2 and lighter as 3. The lookup list keeps a different order, so parseKeyword
 * translates each lookup index into its code instead of copying it. Unknown codes or text throw
 * ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class FontWeightValue extends KeywordConverter {
    // lookup order differs from the numbering of the values
    private final static AttributeNames keywords = new AttributeNames("bold", "bolder", "lighter", "normal");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "normal";
            case 1:
                return "bold";
            case 2:
                return "bolder";
            case 3:
                return "lighter";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Index to code runs 0 to 1, 1 to 2, 2 to 3 and 3 to 0. For example, "normal" is found at
        // index 3 and stored as 0, and toKeyword(0) turns it back into "normal".
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("token");
            case 0:
                result[0] = 1;
                return true;
            case 1:
                result[0] = 2;
                return true;
            case 2:
                result[0] = 3;
                return true;
            case 3:
                result[0] = 0;
                return true;
        }
    }
}
