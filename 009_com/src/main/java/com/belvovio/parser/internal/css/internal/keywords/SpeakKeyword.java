/*
 * Maps the two speak keywords, "code" as 0 and "none" as 1, to codes and back; the table and
 * keywordAt share this order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class SpeakKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("code", "none");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "code";
            case 1:
                return "none";
            default:
                // Codes other than 0 and 1 throw.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // A match writes its position as the code; anything else throws with message "token" and
        // leaves value unchanged.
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
