/*
 * Converts the position keywords to codes and back: "static" 0, "relative" 1, "absolute" 2,
 * "fixed" 3. The table is alphabetical, so parseKeyword remaps each table position to the code
 * that toKeyword maps back to the same spelling.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class PositionConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("absolute", "fixed", "relative", "static");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "static";
            }
            case 1: {
                return "relative";
            }
            case 2: {
                return "absolute";
            }
            case 3: {
                return "fixed";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "absolute" is position 0 and code 2, while "static" is position 3 and code 0.
        // Reordering the table would break these pairings. Unknown text throws ArgumentException3
        // with "value".
        switch (PositionConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
            case 0: {
                array[0] = 2;
                return true;
            }
            case 1: {
                array[0] = 3;
                return true;
            }
            case 2: {
                array[0] = 1;
                return true;
            }
            case 3: {
                array[0] = 0;
                return true;
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
}
