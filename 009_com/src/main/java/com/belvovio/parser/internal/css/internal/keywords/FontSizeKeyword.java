/*
 * Converts the eight font-size keywords, from "xx-small" to "xxx-large", to codes 0 to 7 and back.
 * The codes rise in the table order, and keywordAt and parse share that order, so each code is the
 * lookup position.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class FontSizeKeyword extends KeywordConverter {
    /**
     * The codes grow by one per entry, for example "small" is 2 and "large" is 4. Keep this list
     * in step with keywordAt.
     */
    private static final AttributeNames tokens = new AttributeNames("xx-small", "x-small", "small", "medium",
            "large", "x-large", "xx-large", "xxx-large");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "xx-small";
            case 1:
                return "x-small";
            case 2:
                return "small";
            case 3:
                return "medium";
            case 4:
                return "large";
            case 5:
                return "x-large";
            case 6:
                return "xx-large";
            case 7:
                return "xxx-large";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Every matched position is written unchanged, so "medium" gives value[0] = 3. parse never
        // returns false, because a miss throws.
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
            case 4:
                value[0] = 4;
                return true;
            case 5:
                value[0] = 5;
                return true;
            case 6:
                value[0] = 6;
                return true;
            case 7:
                value[0] = 7;
                return true;
            default:
                // The message here is "token", unlike keywordAt's.
                throw new ArgumentException("token");
        }
    }
}
