/*
 * Converts the eight font-variant-alternates keywords to the codes 0 to 7 and back, with each code
 * equal to the word's index in the keyword list. toKeyword is a fixed switch, and parseKeyword is
 * a lookup followed by a switch on the index. The two must list the words in the same order for a
 * round trip to hold. Input outside the range or the list throws ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class FontVariantAlternatesValue extends KeywordConverter {
    /**
     * The eight entries are indexed 0 to 7. Adding a word here also needs a new case in both
     * switches, or its index falls to the default branch and throws.
     */
    private final static AttributeNames keywords = new AttributeNames(
            "normal",
            "stylistic",
            "historical-forms",
            "styleset",
            "character-variant",
            "swash",
            "ornaments",
            "annotation"
    );

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "normal";
            case 1:
                return "stylistic";
            case 2:
                return "historical-forms";
            case 3:
                return "styleset";
            case 4:
                return "character-variant";
            case 5:
                return "swash";
            case 6:
                return "ornaments";
            case 7:
                return "annotation";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Example: "swash" sits at index 5 and is stored as 5, and toKeyword(5) returns "swash".
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("value");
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
            case 5:
                result[0] = 5;
                return true;
            case 6:
                result[0] = 6;
                return true;
            case 7:
                result[0] = 7;
                return true;
        }
    }
}
