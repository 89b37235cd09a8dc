/*
 * Maps the two direction keywords to codes, "reverse" to 0 and "forward" to 1, and back again. The
 * table order matches the codes, so passing a parsed code to toKeyword yields the lowered
 * spelling.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class DirectionConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("reverse", "forward");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "reverse";
            }
            case 1: {
                return "forward";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Matching runs on the text lowered by StringHelper.toLowerCurrent. Anything other than
        // the two table entries throws ArgumentException3 with "token" instead of returning false.
        switch (DirectionConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
