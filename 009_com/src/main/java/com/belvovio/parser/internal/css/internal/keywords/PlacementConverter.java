/*
 * Converts the five placement keywords to codes 0 to 4 and back: "top" 0, "center" 1, "bottom" 2,
 * "left" 3, "right" 4. The table is in code order, so parseKeyword stores the table position as
 * the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class PlacementConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("top", "center", "bottom", "left", "right");
    }
    
    /**
     * Codes outside 0 to 4 throw ArgumentException3 with "value", so only codes produced by
     * parseKeyword, or equal ones, are accepted.
     */
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "top";
            }
            case 1: {
                return "center";
            }
            case 2: {
                return "bottom";
            }
            case 3: {
                return "left";
            }
            case 4: {
                return "right";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "RIGHT" lowers to "right", position 4, code 4. Only array[0] is written, and
        // unmatched text throws with "token" rather than returning false.
        switch (PlacementConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
            case 3: {
                array[0] = 3;
                return true;
            }
            case 4: {
                array[0] = 4;
                return true;
            }
            default: {
                throw new ArgumentException3("token");
            }
        }
    }
}
