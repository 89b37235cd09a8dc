/*
 * Converts the flex-wrap keywords "nowrap", "wrap" and "wrap-reverse" to codes 0, 1 and 2 and
 * back. The table order equals the code order, so each parsed position is stored as is.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class FlexWrapConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("nowrap", "wrap", "wrap-reverse");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "nowrap";
            }
            case 1: {
                return "wrap";
            }
            case 2: {
                return "wrap-reverse";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // The text is lowered before lookup, so "Wrap-Reverse" parses to 2. Unrecognised text
        // throws ArgumentException3 with "value", the same message toKeyword uses for a bad code,
        // instead of returning false.
        switch (FlexWrapConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
                throw new ArgumentException3("value");
            }
        }
    }
}
