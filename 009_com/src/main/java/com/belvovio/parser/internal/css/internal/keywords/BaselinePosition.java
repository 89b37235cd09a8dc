/*
 * Converts start, first and last to codes 0, 1 and 2 and back, with each code equal to the word's
 * position in the keywords table.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class BaselinePosition extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "start",
            "first",
            "last"
    );

    /**
     * Codes outside 0 to 2 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0 : return "start";
            case 1 : return "first";
            case 2 : return "last";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * Position equals code here, so "last" at position 2 stores 2. A match always returns true,
     * and anything else throws "token", leaving result unchanged.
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
            default:
                throw new ArgumentException("token");
        }
    }
}
