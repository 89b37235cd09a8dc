/*
 * Converts the seven font-variant-caps keywords to codes 0 to 6 and back. The table lists them in
 * code order, so parseKeyword stores the table position directly and toKeyword reverses it. A
 * round trip through both returns the lowered spelling.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class FontVariantCapsConverter extends KeywordConverter
{
    /**
     * Any change to this list must be mirrored in both switches, since positions are the codes.
     */
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("normal", "small-caps", "all-small-caps", "petite-caps", "all-petite-caps", "titling-caps", "unicase");
    }
    
    /**
     * Code 4 gives "all-petite-caps"; codes outside 0 to 6 throw ArgumentException3 with "value".
     */
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "normal";
            }
            case 1: {
                return "small-caps";
            }
            case 2: {
                return "all-small-caps";
            }
            case 3: {
                return "petite-caps";
            }
            case 4: {
                return "all-petite-caps";
            }
            case 5: {
                return "titling-caps";
            }
            case 6: {
                return "unicase";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "Small-Caps" lowers to "small-caps", position 1, so array[0] becomes 1. Only
        // the first slot of the array is written.
        switch (FontVariantCapsConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
            case 5: {
                array[0] = 5;
                return true;
            }
            case 6: {
                array[0] = 6;
                return true;
            }
            // Unmatched text throws with "value" instead of returning false, so
            // KeywordConverter.parse never reaches its own throw for this class.
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
}
