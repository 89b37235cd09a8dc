/*
 * Converts media-type keywords to codes 1 to 10 and back, reserving 0 for text that is not a known
 * media type. Each code is the table position plus one. Among the converters here, this is the
 * only parseKeyword that reports an unknown keyword by returning false, with 0 in the array. A
 * direct caller of parseKeyword can therefore test a name without catching an exception, while
 * KeywordConverter.parse still turns that false into an ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class MediaTypeConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("all", "braille", "embossed", "handheld", "print", "projection", "screen", "speech", "tty", "tv");
    }
    
    /**
     * Code 0 has no spelling and throws, as do codes above 10; for example, 5 gives "print".
     */
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 1: {
                return "all";
            }
            case 2: {
                return "braille";
            }
            case 3: {
                return "embossed";
            }
            case 4: {
                return "handheld";
            }
            case 5: {
                return "print";
            }
            case 6: {
                return "projection";
            }
            case 7: {
                return "screen";
            }
            case 8: {
                return "speech";
            }
            case 9: {
                return "tty";
            }
            case 10: {
                return "tv";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // The lowered text's table position is shifted up by one: "TV" lowers to "tv", position 9,
        // code 10.
        switch (MediaTypeConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
            case 0: {
                array[0] = 1;
                return true;
            }
            case 1: {
                array[0] = 2;
                return true;
            }
            case 2: {
                array[0] = 3;
                return true;
            }
            case 3: {
                array[0] = 4;
                return true;
            }
            case 4: {
                array[0] = 5;
                return true;
            }
            case 5: {
                array[0] = 6;
                return true;
            }
            case 6: {
                array[0] = 7;
                return true;
            }
            case 7: {
                array[0] = 8;
                return true;
            }
            case 8: {
                array[0] = 9;
                return true;
            }
            case 9: {
                array[0] = 10;
                return true;
            }
            // Unknown text writes 0 and returns false instead of throwing, so array[0] is always
            // set when this method returns.
            default: {
                array[0] = 0;
                return false;
            }
        }
    }
}
