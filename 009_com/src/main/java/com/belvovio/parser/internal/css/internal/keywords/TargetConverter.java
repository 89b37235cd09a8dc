/*
 * Converts the five target keywords to codes 0 to 4 and back: "current" 0, "root" 1, "parent" 2,
 * "new" 3, "modal" 4. The table is in code order, so a parsed table position is stored as the
 * code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class TargetConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("current", "root", "parent", "new", "modal");
    }
    
    /**
     * Codes below 0 or above 4 throw ArgumentException3 with "value".
     */
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "current";
            }
            case 1: {
                return "root";
            }
            case 2: {
                return "parent";
            }
            case 3: {
                return "new";
            }
            case 4: {
                return "modal";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "Parent" lowers to "parent", position 2, code 2, and toKeyword(2) gives
        // "parent" back. Unmatched text also throws with "value" instead of returning false.
        switch (TargetConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
                throw new ArgumentException3("value");
            }
        }
    }
}
