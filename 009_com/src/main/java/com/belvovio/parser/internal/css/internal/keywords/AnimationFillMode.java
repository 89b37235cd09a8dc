/*
 * Converts the four animation fill-mode words to integer codes and back, with none, forwards,
 * backwards and both as codes 0 to 3. parse finds the word's position in the keywords table and
 * writes it to result[0]. toKeyword turns that code back into the same lowercase word, so the two
 * methods are inverses over 0 to 3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class AnimationFillMode extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "none",
            "forwards",
            "backwards",
            "both"
    );

    /**
     * Any code outside 0 to 3, such as -1 or 4, throws ArgumentException with message "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "none";
            case 1: return "forwards";
            case 2: return "backwards";
            case 3: return "both";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * This never returns false. A match writes result[0] and returns true, and anything else
     * throws "token" before result is touched. Only result[0] is written, so the array needs at
     * least one slot.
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
            default:
                throw new ArgumentException("token");
        }
    }
}
