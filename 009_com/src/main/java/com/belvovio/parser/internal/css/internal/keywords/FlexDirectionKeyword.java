/*
 * Maps the four flex-direction keywords to codes 0 to 3 and back. The table order, keywordAt's
 * order and the codes all coincide, so parse writes the lookup position itself.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class FlexDirectionKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new
            AttributeNames("row", "row-reverse", "column", "column-reverse");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "row";
            case 1:
                return "row-reverse";
            case 2:
                return "column";
            case 3:
                return "column-reverse";
            default:
                // Covers negative codes and codes above 3.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "column-reverse" is position 3 and is stored as 3, and keywordAt(3) returns it.
        // Text outside the four throws, and value[0] keeps whatever it held.
        switch (tokens.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 2;
                return true;
            case 3:
                value[0] = 3;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
