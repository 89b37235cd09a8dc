/*
 * Converts the nine break keywords, auto through avoid-column, to codes 0 to 8 and back. Each code
 * equals the word's position in the keywords table. So parse and toKeyword mirror each other, and
 * a parsed code always turns back into the same lowercase word.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class BreakBetween extends KeywordConverter
{
    /**
     * Positions 0 to 8 here are also the stored codes, so the cases in toKeyword must follow this
     * same order.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "auto",
            "always",
            "avoid",
            "left",
            "right",
            "page",
            "column",
            "avoid-page",
            "avoid-column"
    );

    /**
     * Codes outside 0 to 8 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "auto";
            case 1: return "always";
            case 2: return "avoid";
            case 3: return "left";
            case 4: return "right";
            case 5: return "page";
            case 6: return "column";
            case 7: return "avoid-page";
            case 8: return "avoid-column";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "avoid-page" sits at position 7, so result[0] becomes 7 and toKeyword(7)
     * returns "avoid-page". The method never returns false: unmatched words throw "value" before
     * result is written.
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
