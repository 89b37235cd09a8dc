/*
 * Converts text-transform keywords to codes in an order unlike the table: capitalize 0, uppercase
 * 1, lowercase 2, none 3, full-width 4. toKeyword returns most words capitalised. A round trip
 * therefore relies on StringHelper.toLowerCurrent in parse to match them against the lowercase
 * table.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class TextTransform extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "capitalize",
            "lowercase",
            "none",
            "uppercase",
            "full-width"
    );

    /**
     * Cases 0 to 3 return capitalised words and case 4 a lowercase one. Codes outside 0 to 4 throw
     * ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "Capitalize";
            case 1: return "Uppercase";
            case 2: return "Lowercase";
            case 3: return "None";
            case 4: return "full-width";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * Table positions are remapped: "lowercase" at 1 stores 2, "none" at 2 stores 3, and
     * "uppercase" at 3 stores 1. For example, "uppercase" gives 1, and toKeyword(1) returns
     * "Uppercase". Unknown words throw "value".
     */
    @Override public boolean parse(String keyword, final int[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keyword)))
        {
            case 0: result[0] = 0;
                return true;
            case 1: result[0] = 2;
                return true;
            case 2: result[0] = 3;
                return true;
            case 3: result[0] = 1;
                return true;
            case 4: result[0] = 4;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
