/*
 * Maps scroll and fixed to codes 0 and 1 and back. parse stores the word's table position in
 * result[0], and toKeyword reverses that.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class BackgroundAttachment extends KeywordConverter
{
    private static final AttributeNames keywords = new AttributeNames(
            "scroll",
            "fixed"
    );

    /**
     * Any code other than 0 or 1 throws ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "scroll";
            case 1: return "fixed";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * A match sets result[0] and returns true. An unmatched word throws "value" rather than
     * returning false, so result keeps its old content.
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
