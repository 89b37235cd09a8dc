/*
 * Converts overflow keywords to codes that follow a different order from the table: visible is 0,
 * hidden 1, scroll 2 and auto 3. parse remaps table position to code, and toKeyword reverses it,
 * so a round trip keeps the word.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class Overflow extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "auto",
            "hidden",
            "scroll",
            "visible"
    );

    /**
     * The codes run visible, hidden, scroll, auto, which is not the order of the keywords table.
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "visible";
            case 1: return "hidden";
            case 2: return "scroll";
            case 3: return "auto";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * auto and visible swap between position and code: "auto" at position 0 stores 3 and "visible"
     * at position 3 stores 0. hidden and scroll keep 1 and 2. Unmatched words throw "value".
     */
    @Override public boolean parse(String keyword, final int[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keyword)))
        {
            case 0:
                result[0] = 3;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
            case 3:
                result[0] = 0;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
