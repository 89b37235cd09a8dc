/*
 * Converts hide and show to codes in reverse table order, so show is 0 and hide is 1.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class Visibility extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "hide",
            "show"
    );

    /**
     * Code 0 is show even though show comes second in the keywords table.
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "show";
            case 1: return "hide";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * "hide" at position 0 stores 1 and "show" at position 1 stores 0, matching toKeyword.
     * Unmatched words throw "value", so the method returns only true.
     */
    @Override public boolean parse(String keyword, final int[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keyword)))
        {
            case 0:
                result[0] = 1;
                return true;
            case 1:
                result[0] = 0;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
