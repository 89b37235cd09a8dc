/*
 * Maps the four layer keywords "above", "behind", "front" and "back" to codes 0 to 3 and back,
 * with the table position used directly as the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class LayerKeyword extends KeywordConverter {
    /**
     * The order is shared with keywordAt; reordering either one without the other would make parse
     * and keywordAt disagree.
     */
    private static final AttributeNames tokens = new AttributeNames("above", "behind", "front", "back");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "above";
            case 1:
                return "behind";
            case 2:
                return "front";
            case 3:
                return "back";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "front" is position 2 and is stored as 2. A miss throws an ArgumentException
        // with message "token" before value is written.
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
                throw new ArgumentException("token");
        }
    }
}
