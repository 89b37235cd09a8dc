/*
 * Converts the display keywords to integer codes 0 to 23 and back. The lookup table and toKeyword
 * agree on positions 0 to 20, but the last three entries are ordered differently. The table ends
 * with "grid", "inline-grid", "none", while the codes give 21 to "none", 22 to "grid" and 23 to
 * "inline-grid". parseKeyword therefore remaps the last three table positions, so parsing a
 * keyword and then calling toKeyword on the result returns the same spelling. Unknown input throws
 * ArgumentException3 in both directions.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class DisplayConverter extends KeywordConverter
{
    /**
     * Table order decides which position indexOf reports. Inserting or reordering entries shifts
     * positions, so the cases in parseKeyword, and possibly toKeyword, must be updated with it.
     */
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("inline", "block", "list-item", "inline-block", "run-in", "compact", "table", "inline-table", "table-row-group", "table-header-group", "table-footer-group", "table-row", "table-column-group", "table-column", "table-cell", "table-caption", "ruby", "ruby-base", "ruby-text", "ruby-base-group", "ruby-text-group", "grid", "inline-grid", "none");
    }
    
    /**
     * Gives the spelling for a code; for example, 14 gives "table-cell" and 21 gives "none". Any
     * code below 0 or above 23 throws.
     */
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "inline";
            }
            case 1: {
                return "block";
            }
            case 2: {
                return "list-item";
            }
            case 3: {
                return "inline-block";
            }
            case 4: {
                return "run-in";
            }
            case 5: {
                return "compact";
            }
            case 6: {
                return "table";
            }
            case 7: {
                return "inline-table";
            }
            case 8: {
                return "table-row-group";
            }
            case 9: {
                return "table-header-group";
            }
            case 10: {
                return "table-footer-group";
            }
            case 11: {
                return "table-row";
            }
            case 12: {
                return "table-column-group";
            }
            case 13: {
                return "table-column";
            }
            case 14: {
                return "table-cell";
            }
            case 15: {
                return "table-caption";
            }
            case 16: {
                return "ruby";
            }
            case 17: {
                return "ruby-base";
            }
            case 18: {
                return "ruby-text";
            }
            case 19: {
                return "ruby-base-group";
            }
            case 20: {
                return "ruby-text-group";
            }
            // Codes 21 to 23 follow a different order than the tail of the keyword table;
            // parseKeyword translates between the two.
            case 21: {
                return "none";
            }
            case 22: {
                return "grid";
            }
            case 23: {
                return "inline-grid";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Looks up the lowered text; positions 0 to 20 are stored unchanged. For example,
        // "TABLE-ROW" lowers to "table-row", which is position 11 and code 11.
        switch (DisplayConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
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
            case 12: {
                array[0] = 12;
                return true;
            }
            case 13: {
                array[0] = 13;
                return true;
            }
            case 14: {
                array[0] = 14;
                return true;
            }
            case 15: {
                array[0] = 15;
                return true;
            }
            case 16: {
                array[0] = 16;
                return true;
            }
            case 17: {
                array[0] = 17;
                return true;
            }
            case 18: {
                array[0] = 18;
                return true;
            }
            case 19: {
                array[0] = 19;
                return true;
            }
            case 20: {
                array[0] = 20;
                return true;
            }
            // Table position 21 is "grid", which has code 22, so "grid" parses to 22 and
            // toKeyword(22) gives "grid" back.
            case 21: {
                array[0] = 22;
                return true;
            }
            case 22: {
                array[0] = 23;
                return true;
            }
            // Table position 23 is "none", whose code is 21. This closes the rotation of the last
            // three entries: positions 21, 22 and 23 become codes 22, 23 and 21.
            case 23: {
                array[0] = 21;
                return true;
            }
            // Any text not in the table throws ArgumentException3 with "token"; no path returns
            // false.
            default: {
                throw new ArgumentException3("token");
            }
        }
    }
}
