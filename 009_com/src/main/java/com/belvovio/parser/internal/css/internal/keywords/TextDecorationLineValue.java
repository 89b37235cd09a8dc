/*
 * Maps five text-decoration-line keywords to codes that are not consecutive: none is 0, underline
 * 1, overline 2, line-through 4 and blink 8. parseKeyword translates the keyword's list position
 * into that code, and toKeyword accepts only those five codes. Anything else throws
 * ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class TextDecorationLineValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames(
            "none",
            "underline",
            "overline",
            "line-through",
            "blink"
    );

    @Override
    public String toKeyword(int value) {
        // Only these single codes are accepted; 3 or 5, for instance, reach the default branch and
        // throw.
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "none";
            case 1:
                return "underline";
            case 2:
                return "overline";
            case 4:
                return "line-through";
            case 8:
                return "blink";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Positions 3 and 4 are the ones remapped: "line-through" at index 3 is stored as 4, and
        // "blink" at index 4 is stored as 8.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("token");
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
            case 3:
                result[0] = 4;
                return true;
            case 4:
                result[0] = 8;
                return true;
        }
    }
}
