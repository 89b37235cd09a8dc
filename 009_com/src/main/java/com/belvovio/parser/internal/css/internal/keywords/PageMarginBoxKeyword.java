/*
 * Converts the sixteen page margin box names, each with its leading "@", to codes 0 to 15 and
 * back. The names run along the top edge left to right, then the bottom edge left to right, then
 * the left and right edges top to bottom. That one order serves the token table, keywordAt and the
 * codes, so parse writes the lookup position unchanged. Every table entry starts with "@".
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class PageMarginBoxKeyword extends KeywordConverter {
    /**
     * Five entries per horizontal edge (two corners plus left, center and right) and three per
     * vertical edge make sixteen, so the codes run 0 to 15.
     */
    private static final AttributeNames tokens = new AttributeNames("@top-left-corner", "@top-left", "@top-center",
            "@top-right", "@top-right-corner", "@bottom-left-corner", "@bottom-left", "@bottom-center",
            "@bottom-right", "@bottom-right-corner", "@left-top", "@left-middle", "@left-bottom", "@right-top",
            "@right-middle", "@right-bottom");

    @Override
    public String keywordAt(int index) {
        // Inserting a name mid-list shifts every later code here, in the token table and in parse,
        // so all three must change together.
        switch (index) {
            case 0:
                return "@top-left-corner";
            case 1:
                return "@top-left";
            case 2:
                return "@top-center";
            case 3:
                return "@top-right";
            case 4:
                return "@top-right-corner";
            case 5:
                return "@bottom-left-corner";
            case 6:
                return "@bottom-left";
            case 7:
                return "@bottom-center";
            case 8:
                return "@bottom-right";
            case 9:
                return "@bottom-right-corner";
            case 10:
                return "@left-top";
            case 11:
                return "@left-middle";
            case 12:
                return "@left-bottom";
            case 13:
                return "@right-top";
            case 14:
                return "@right-middle";
            case 15:
                return "@right-bottom";
            default:
                // Reached for negative codes and for anything above 15.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "@bottom-center" is position 7, so value[0] becomes 7 and keywordAt(7) returns
        // "@bottom-center".
        int token = tokens.indexOf(StringHelper.toLowerCurrent(text));

        switch (token) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 2;
                return true;
            case 3:
                value[0] = 3;
                return true;
            case 4:
                value[0] = 4;
                return true;
            case 5:
                value[0] = 5;
                return true;
            case 6:
                value[0] = 6;
                return true;
            case 7:
                value[0] = 7;
                return true;
            case 8:
                value[0] = 8;
                return true;
            case 9:
                value[0] = 9;
                return true;
            case 10:
                value[0] = 10;
                return true;
            case 11:
                value[0] = 11;
                return true;
            case 12:
                value[0] = 12;
                return true;
            case 13:
                value[0] = 13;
                return true;
            case 14:
                value[0] = 14;
                return true;
            case 15:
                value[0] = 15;
                return true;
            default:
                // A miss throws before value is written, so parse never returns false.
                throw new ArgumentException("value");
        }
    }
}
