/*
 * Converts "window", "tab" and "none" to codes 0, 1 and 2 and back. The table is listed in code
 * order, so a parsed position is stored unchanged.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class OpenModeConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("window", "tab", "none");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "window";
            }
            case 1: {
                return "tab";
            }
            case 2: {
                return "none";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "Tab" lowers to "tab", position 1, code 1, and toKeyword(1) returns "tab". Text
        // outside the three keywords throws ArgumentException3 with "value" instead of returning
        // false.
        switch (OpenModeConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
