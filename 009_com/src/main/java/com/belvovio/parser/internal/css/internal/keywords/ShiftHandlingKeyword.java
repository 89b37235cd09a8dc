/*
 * Converts the two shift-handling keywords to codes 0 and 1 and back: "consider-shifts" is 0 and
 * "disregard-shifts" is 1 in both directions.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class ShiftHandlingKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("consider-shifts", "disregard-shifts");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "consider-shifts";
            case 1:
                return "disregard-shifts";
            default:
                // Any code besides 0 and 1 throws.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // parse either writes 0 or 1 to value[0] and returns true, or throws with message "token";
        // it never returns false.
        switch (tokens.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            default:
                throw new ArgumentException("token");
        }
    }
}
