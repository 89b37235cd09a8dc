/*
 * Maps "slow", "normal" and "fast" to codes 0, 1 and 2 and back; the table order equals the code
 * order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class SpeedConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("slow", "normal", "fast");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "slow";
            }
            case 1: {
                return "normal";
            }
            case 2: {
                return "fast";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "Fast" lowers to "fast", position 2, code 2, and toKeyword(2) gives "fast".
        // Unknown text throws with "token" rather than returning false. Only the first array slot
        // is written, so a one-element array is enough.
        switch (SpeedConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
            case 0: {
                array[0] = 0;
                return true;
            }
            case 1: {
                array[0] = 1;
                return true;
            }
            case 2: {
                array[0] = 2;
                return true;
            }
            default: {
                throw new ArgumentException3("token");
            }
        }
    }
}
