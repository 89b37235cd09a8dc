/*
 * Maps the five speak-as keywords to the codes 0 to 4 and back, with each code being the word's
 * index in the keyword list. parseKeyword stores that index in result[0] and returns true, and
 * toKeyword reverses it. A code or word not covered throws ArgumentException3, so parseKeyword
 * never returns false.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class SpeakAsValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames(
            "normal",
            "spell-out",
            "digits",
            "literal-punctuation",
            "no-punctuation"
    );

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "normal";
            case 1:
                return "spell-out";
            case 2:
                return "digits";
            case 3:
                return "literal-punctuation";
            case 4:
                return "no-punctuation";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Example: "literal-punctuation" is index 3, so result[0] becomes 3 and toKeyword(3)
        // returns "literal-punctuation". Only result[0] is written, so a longer array keeps its
        // other slots.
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
                result[0] = 3;
                return true;
            case 4:
                result[0] = 4;
                return true;
        }
    }
}
