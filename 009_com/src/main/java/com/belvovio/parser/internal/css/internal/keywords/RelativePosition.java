/*
 * Converts below, level, above, higher and lower to codes 0 to 4 and back, with each code equal to
 * the word's table position.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class RelativePosition extends KeywordConverter
{
    /**
     * This order fixes the codes: below 0, level 1, above 2, higher 3, lower 4. toKeyword must
     * list the words the same way.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "below",
            "level",
            "above",
            "higher",
            "lower"
    );

    /**
     * Codes outside 0 to 4 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0 : return "below";
            case 1 : return "level";
            case 2 : return "above";
            case 3 : return "higher";
            case 4 : return "lower";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "higher" at position 3 stores 3. A word missing from the table throws "token",
     * no path returns false, and result[0] is written only on a match.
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
            case 4 : result[0] = 4;
                return true;
            default:
                throw new ArgumentException("token");
        }
    }
}
