/*
 * Converts start, end, center and stretch to codes 0 to 3 and back, using each word's table
 * position as its code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class ItemAlignment extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "start",
            "end",
            "center",
            "stretch"
    );

    /**
     * Codes outside 0 to 3 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0 : return "start";
            case 1 : return "end";
            case 2 : return "center";
            case 3 : return "stretch";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "center" sits at position 2 and stores 2, and toKeyword(2) returns "center". A
     * word outside the table throws "token" instead of returning false, and result[0] is left as
     * it was.
     */
    @Override public boolean parse(String keyword, final int[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keyword)))
        {
            case 0 : result[0] = 0;
                return true;
            case 1 : result[0] = 1;
                return true;
            case 2 : result[0] = 2;
                return true;
            case 3 : result[0] = 3;
                return true;
            default:
                throw new ArgumentException("token");
        }
    }
}
