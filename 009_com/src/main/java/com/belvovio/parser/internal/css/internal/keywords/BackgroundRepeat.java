/*
 * Converts repeat keywords to codes that differ from their table positions: repeat-x is 0,
 * repeat-y 1, repeat 2 and no-repeat 3. parse remaps position to code and toKeyword undoes it, so
 * a round trip gives back the same word.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class BackgroundRepeat extends KeywordConverter
{
    /**
     * This order fixes the positions that parse switches on, so reordering it means changing the
     * case labels in parse to match.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "repeat",
            "repeat-x",
            "repeat-y",
            "no-repeat"
    );

    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "repeat-x";
            case 1: return "repeat-y";
            case 2: return "repeat";
            case 3: return "no-repeat";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "repeat-x" sits at position 1, so case 1 stores code 0, and toKeyword(0)
     * returns "repeat-x" again. Unknown words throw "token".
     */
    @Override public boolean parse(String keyword, final int[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keyword)))
        {
            case 0:
                result[0] = 2;
                return true;
            case 1:
                result[0] = 0;
                return true;
            case 2:
                result[0] = 1;
                return true;
            case 3:
                result[0] = 3;
                return true;
            default:
                throw new ArgumentException("token");
        }
    }
}
