/*
 * Converts font-stretch width keywords to codes 0 to 8 and back. normal takes code 0, and the
 * condensed and expanded steps follow as 1 to 8, from ultra-condensed to ultra-expanded. parse
 * stores the table position as the code, and toKeyword maps it back to the word.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class FontStretch extends KeywordConverter
{
    /**
     * Both methods hard-code these positions as codes, so normal must stay first and the rest must
     * keep this order.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "normal",
            "ultra-condensed",
            "extra-condensed",
            "condensed",
            "semi-condensed",
            "semi-expanded",
            "expanded",
            "extra-expanded",
            "ultra-expanded"
    );

    /**
     * Codes outside 0 to 8 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "normal";
            case 1: return "ultra-condensed";
            case 2: return "extra-condensed";
            case 3: return "condensed";
            case 4: return "semi-condensed";
            case 5: return "semi-expanded";
            case 6: return "expanded";
            case 7: return "extra-expanded";
            case 8: return "ultra-expanded";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "semi-expanded" is position 5, so result[0] becomes 5. Words not in the table
     * throw "value", and true is the only value ever returned.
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
            case 5:
                result[0] = 5;
                return true;
            case 6:
                result[0] = 6;
                return true;
            case 7:
                result[0] = 7;
                return true;
            case 8:
                result[0] = 8;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
