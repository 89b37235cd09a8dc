/*
 * Converts portrait and landscape to codes 0 and 1 and back, using table position as the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class PageOrientation extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "portrait",
            "landscape"
    );

    /**
     * Codes other than 0 and 1 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "portrait";
            case 1: return "landscape";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * A match writes result[0] and returns true. Anything else throws "value", so false is never
     * returned and result keeps its previous value.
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
            default:
                throw new ArgumentException("value");
        }
    }
}
