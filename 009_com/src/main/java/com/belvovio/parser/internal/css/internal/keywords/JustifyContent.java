/*
 * Converts the five justify-content keywords to codes 0 to 4 and back. Code equals table position,
 * so parse followed by toKeyword returns the lowercase table spelling.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class JustifyContent extends KeywordConverter
{
    /**
     * parse and toKeyword both hard-code these positions, so any reordering must be made here and
     * in both methods.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "flex-start",
            "flex-end",
            "center",
            "space-between",
            "space-around"
    );

    /**
     * Codes outside 0 to 4 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "flex-start";
            case 1: return "flex-end";
            case 2: return "center";
            case 3: return "space-between";
            case 4: return "space-around";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "space-between" is position 3 and stores 3. A match always returns true, and
     * any other index throws "value", so callers never get false from this method.
     */
    @Override public boolean parse(String keyword, final int[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keyword)))
        {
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
            default:
                throw new ArgumentException("value");
        }
    }
}
