/*
 * Converts "none", "normal" and "spell-out" to codes 0, 1 and 2 and back. The table is kept in
 * code order, so each parsed position is the code itself.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class SpeakAsConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("none", "normal", "spell-out");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "none";
            }
            case 1: {
                return "normal";
            }
            case 2: {
                return "spell-out";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "Spell-Out" lowers to "spell-out", position 2, code 2. Unknown text throws
        // ArgumentException3 with "token", and toKeyword throws with "value" for codes outside 0
        // to 2.
        switch (SpeakAsConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
                throw new ArgumentException3("token");
            }
        }
    }
}
