/*
 * Static wrappers that each pass an input string and an array named rangeStartsEnds to a different
 * parser class and return its boolean result: the int form uses NumberParser, and the two long
 * forms use NameIdMapper and LongParser.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NameIdMapper;
import com.aspose.email.internal.b.NumberParser;

class ParseHelper
{
    public static boolean matchesInts(String input, int[] rangeStartsEnds) {
        return NumberParser.tryParse(input, rangeStartsEnds);
    }

    public static boolean matchesLongs(String input, long[] rangeStartsEnds) {
        return NameIdMapper.tryParse(input, rangeStartsEnds);
    }

    public static boolean matchesLongsStrict(String input, long[] rangeStartsEnds) {
        return LongParser.tryParse(input, rangeStartsEnds);
    }
}
