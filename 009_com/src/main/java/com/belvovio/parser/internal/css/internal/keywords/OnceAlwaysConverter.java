/*
 * Maps "once" to 0 and "always" to 1 and back; the table order equals the code order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class OnceAlwaysConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("once", "always");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "once";
            }
            case 1: {
                return "always";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Lookup uses the lowered text, so "ALWAYS" gives 1. Any other input throws
        // ArgumentException3 with "token", and toKeyword throws with "value" for any code other
        // than 0 or 1.
        switch (OnceAlwaysConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
            case 0: {
                array[0] = 0;
                return true;
            }
            case 1: {
                array[0] = 1;
                return true;
            }
            default: {
                throw new ArgumentException3("token");
            }
        }
    }
}
