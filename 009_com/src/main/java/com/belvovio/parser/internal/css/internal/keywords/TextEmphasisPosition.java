/*
 * Converts over, under, left and right to codes in which the last two swap: over is 0, under 1,
 * right 2 and left 3. parse remaps table position to code, and toKeyword reverses it.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class TextEmphasisPosition extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "over",
            "under",
            "left",
            "right"
    );

    /**
     * The codes run over, under, right, left, which is not the order of the keywords table.
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "over";
            case 1: return "under";
            case 2: return "right";
            case 3: return "left";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * "left" sits at position 2 but stores 3, and "right" at position 3 stores 2, so toKeyword(3)
     * gives "left" back. Unmatched words throw "value".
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
                result[0] = 3;
                return true;
            case 3:
                result[0] = 2;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
