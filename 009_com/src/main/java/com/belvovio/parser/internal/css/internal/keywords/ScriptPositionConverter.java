/*
 * Converts "normal", "sub" and "super" to codes 0, 1 and 2 and back. The table lists them in code
 * order, so parsing stores the table position unchanged.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class ScriptPositionConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("normal", "sub", "super");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "normal";
            }
            case 1: {
                return "sub";
            }
            case 2: {
                return "super";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "SUPER" lowers to "super", position 2, code 2, and toKeyword(2) returns
        // "super". Unmatched text throws with "value", so KeywordConverter.parse gets either a
        // code or an exception.
        switch (ScriptPositionConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
