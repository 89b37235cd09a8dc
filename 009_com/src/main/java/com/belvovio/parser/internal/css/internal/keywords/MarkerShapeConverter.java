/*
 * Converts marker-shape keywords to codes 0 to 7 and back. The lookup table is alphabetical, while
 * the codes follow another order: "none" 0, "filled" 1, "open" 2, "dot" 3, "circle" 4,
 * "double-circle" 5, "triangle" 6, "sesame" 7. parseKeyword therefore translates each table
 * position into the code that toKeyword turns back into the same spelling.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class MarkerShapeConverter extends KeywordConverter
{
    /**
     * The alphabetical order here is independent of the codes. Adding a keyword shifts later
     * positions, and every remapped case in parseKeyword must move with it.
     */
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("circle", "dot", "double-circle", "filled", "none", "open", "sesame", "triangle");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "none";
            }
            case 1: {
                return "filled";
            }
            case 2: {
                return "open";
            }
            case 3: {
                return "dot";
            }
            case 4: {
                return "circle";
            }
            case 5: {
                return "double-circle";
            }
            case 6: {
                return "triangle";
            }
            case 7: {
                return "sesame";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Example: "Circle" lowers to "circle", table position 0, which is stored as code 4, and
        // toKeyword(4) returns "circle". Likewise "none" is position 4 and code 0.
        switch (MarkerShapeConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
            case 0: {
                array[0] = 4;
                return true;
            }
            case 1: {
                array[0] = 3;
                return true;
            }
            case 2: {
                array[0] = 5;
                return true;
            }
            case 3: {
                array[0] = 1;
                return true;
            }
            case 4: {
                array[0] = 0;
                return true;
            }
            case 5: {
                array[0] = 2;
                return true;
            }
            case 6: {
                array[0] = 7;
                return true;
            }
            case 7: {
                array[0] = 6;
                return true;
            }
            // Unmatched text throws ArgumentException3 with "value" rather than returning false.
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
}
