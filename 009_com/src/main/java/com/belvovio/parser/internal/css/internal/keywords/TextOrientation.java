/*
 * Converts six text-orientation keywords to codes 0 to 5 and back, using table position as the
 * code. sideways, sideways-left and sideways-right are three distinct entries with their own
 * codes.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class TextOrientation extends KeywordConverter
{
    /**
     * Both methods hard-code these positions, so adding a keyword needs a new entry here and a new
     * case in each method.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "mixed",
            "upright",
            "sideways-right",
            "sideways-left",
            "sideways",
            "use-glyph-orientation"
    );

    /**
     * Codes outside 0 to 5 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "mixed";
            case 1: return "upright";
            case 2: return "sideways-right";
            case 3: return "sideways-left";
            case 4: return "sideways";
            case 5: return "use-glyph-orientation";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "use-glyph-orientation" is position 5 and stores 5. Only true is ever returned,
     * and an unmatched word throws "value" and leaves result[0] unchanged.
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
            default:
                throw new ArgumentException("value");
        }
    }
}
