/*
 * Converts between the twelve baseline keywords and the integer codes 0 to 11, in both directions.
 * The static keyword table lists the spellings in code order, so parseKeyword stores a keyword's
 * table position unchanged as its code, and toKeyword maps that code back to the same spelling.
 * KeywordConverter.parse calls parseKeyword with a one-element array and returns what it stores.
 * Text outside the table ends in an ArgumentException3 here rather than a false result.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class BaselineConverter extends KeywordConverter
{
    /**
     * Lookup table built once in the static initializer. Its order must stay in step with the
     * cases of both switches below, because table positions are used as the codes.
     */
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("auto", "baseline", "before-edge", "text-before-edge", "central", "middle", "after-edge", "text-after-edge", "ideographic", "alphabetic", "hanging", "mathematical");
    }
    
    /**
     * Returns the spelling for a code; for example, 5 gives "middle". Any code outside 0 to 11,
     * negatives included, throws ArgumentException3 with "value".
     */
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "auto";
            }
            case 1: {
                return "baseline";
            }
            case 2: {
                return "before-edge";
            }
            case 3: {
                return "text-before-edge";
            }
            case 4: {
                return "central";
            }
            case 5: {
                return "middle";
            }
            case 6: {
                return "after-edge";
            }
            case 7: {
                return "text-after-edge";
            }
            case 8: {
                return "ideographic";
            }
            case 9: {
                return "alphabetic";
            }
            case 10: {
                return "hanging";
            }
            case 11: {
                return "mathematical";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // The input is lowered with StringHelper.toLowerCurrent and looked up in the table, and
        // the switch takes the result as the keyword's position. For example, "Middle" becomes
        // "middle", position 5, so array[0] is set to 5. Only array[0] is written, so the caller
        // must pass an array of length at least one.
        switch (BaselineConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
            case 7: {
                array[0] = 7;
                return true;
            }
            case 8: {
                array[0] = 8;
                return true;
            }
            case 9: {
                array[0] = 9;
                return true;
            }
            case 10: {
                array[0] = 10;
                return true;
            }
            case 11: {
                array[0] = 11;
                return true;
            }
            // An unmatched keyword throws rather than returning false, so this method returns true
            // or throws and never returns false.
            default: {
                throw new ArgumentException3("token");
            }
        }
    }
}
