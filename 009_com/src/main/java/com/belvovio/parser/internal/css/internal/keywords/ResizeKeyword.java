/*
 * Maps the four resize keywords "none", "both", "horizontal" and "vertical" to codes 0 to 3 and
 * back; parse writes the lookup position as the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class ResizeKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("none", "both", "horizontal", "vertical");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "none";
            case 1:
                return "both";
            case 2:
                return "horizontal";
            case 3:
                return "vertical";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // This is the position in the token table, which here equals the code because the table
        // and keywordAt share one order.
        int token = tokens.indexOf(StringHelper.toLowerCurrent(text));

        // Example: "vertical" is position 3 and yields 3. Anything unmatched throws with message
        // "value".
        switch (token) {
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
