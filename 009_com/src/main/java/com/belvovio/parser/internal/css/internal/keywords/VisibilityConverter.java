/*
 * Converts the visibility keywords to codes and back: "visible" 0, "hidden" 1, "collapse" 2. The
 * table lists them alphabetically, which is the reverse of the code order, so parseKeyword flips
 * each position.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class VisibilityConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("collapse", "hidden", "visible");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "visible";
            }
            case 1: {
                return "hidden";
            }
            case 2: {
                return "collapse";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "collapse" is position 0 and code 2, "visible" is position 2 and code 0, while
        // "hidden" stays 1. Unknown text throws ArgumentException3 with "value".
        switch (VisibilityConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
            case 0: {
                array[0] = 2;
                return true;
            }
            case 1: {
                array[0] = 1;
                return true;
            }
            case 2: {
                array[0] = 0;
                return true;
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
}
