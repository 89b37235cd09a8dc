/*
 * Converts the three overflow-anchor keywords to codes 0 to 2 and back, with "none" as 0, "manual"
 * as 1 and "auto" as 2 in both directions.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class OverflowAnchorKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("none", "manual", "auto");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "none";
            case 1:
                return "manual";
            case 2:
                return "auto";
            default:
                // Any code other than 0, 1 or 2 throws.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // The lookup position is stored unchanged. A miss throws with message "value" and leaves
        // value[0] as it was.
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
            default:
                throw new ArgumentException("value");
        }
    }
}
