/*
 * Converts the nine font-variant-numeric keywords to the codes 0 to 8 and back, with each code
 * being the word's index in the keyword list. parseKeyword relies on the list order and toKeyword
 * on its own switch. The two stay in step only while both name the words in the same sequence. Any
 * other code or word throws ArgumentException3 rather than returning a default.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class FontVariantNumericValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames(
            "normal",
            "lining-nums",
            "oldstyle-nums",
            "proportional-nums",
            "tabular-nums",
            "diagonal-fractions",
            "stacked-fractions",
            "ordinal",
            "slashed-zero"
    );

    @Override
    public String toKeyword(int value) {
        // Codes of 9 and above, like negative codes, reach the default branch and throw; there is
        // no fallback to "normal".
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "normal";
            case 1:
                return "lining-nums";
            case 2:
                return "oldstyle-nums";
            case 3:
                return "proportional-nums";
            case 4:
                return "tabular-nums";
            case 5:
                return "diagonal-fractions";
            case 6:
                return "stacked-fractions";
            case 7:
                return "ordinal";
            case 8:
                return "slashed-zero";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Example: "diagonal-fractions" is index 5, so result[0] = 5, and toKeyword(5) gives it
        // back. Only the case labels matter, not the order in which the cases are written.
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
            case 8:
                result[0] = 8;
                return true;
        }
    }
}
