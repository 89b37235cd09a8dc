/*
 * Converts the four box-snap height words to codes 0 to 3 and back. Code and table position are
 * the same, so parse and toKeyword are inverses over that range.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class BoxSnap extends KeywordConverter
{
    /**
     * The switch in parse assumes this exact order, so inserting a word shifts every later code.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "inline-line-height",
            "block-line-height",
            "max-height",
            "grid-height"
    );

    /**
     * Codes below 0 or above 3 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0 : return "inline-line-height";
            case 1 : return "block-line-height";
            case 2 : return "max-height";
            case 3 : return "grid-height";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "max-height" at position 2 stores 2 in result[0]. Unmatched input throws
     * "token" instead of returning false, so callers see either true or an exception.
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
