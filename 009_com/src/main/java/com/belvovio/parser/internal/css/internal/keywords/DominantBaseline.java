/*
 * Converts eight baseline keywords, central through mathematical, to codes 0 to 7 and back. Code
 * and table position are the same, so parse and toKeyword are inverses.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class DominantBaseline extends KeywordConverter
{
    /**
     * after-edge and text-after-edge are separate entries with their own codes, 2 and 3, so
     * neither is folded into the other.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "central",
            "middle",
            "after-edge",
            "text-after-edge",
            "ideographic",
            "alphabetic",
            "hanging",
            "mathematical"
    );

    /**
     * Codes outside 0 to 7 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0 : return "central";
            case 1 : return "middle";
            case 2 : return "after-edge";
            case 3 : return "text-after-edge";
            case 4 : return "ideographic";
            case 5 : return "alphabetic";
            case 6 : return "hanging";
            case 7 : return "mathematical";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "hanging" is at position 6 and stores 6. The only return is true after a match,
     * and any other index throws "value", so result[0] is written only on success.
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
            case 5 : result[0] = 5;
                return true;
            case 6 : result[0] = 6;
                return true;
            case 7 : result[0] = 7;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
