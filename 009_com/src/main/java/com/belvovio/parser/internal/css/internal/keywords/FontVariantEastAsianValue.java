/*
 * Maps the ten font-variant-east-asian keywords to the codes 0 to 9 and back, where each code is
 * the word's place in the keyword list. parseKeyword finds that place and copies it into
 * result[0]. toKeyword reverses the step with a switch that names the same words in the same
 * order. Codes or words outside these ten raise ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class FontVariantEastAsianValue extends KeywordConverter {
    /**
     * The four jis entries take indexes 1 to 4 and must stay in this order, because both switches
     * hard-code jis78 as 1 through jis04 as 4.
     */
    private final static AttributeNames keywords = new AttributeNames(
            "normal",
            "jis78",
            "jis83",
            "jis90",
            "jis04",
            "simplified",
            "traditional",
            "full-width",
            "proportional-width",
            "ruby"
    );

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "normal";
            case 1:
                return "jis78";
            case 2:
                return "jis83";
            case 3:
                return "jis90";
            case 4:
                return "jis04";
            case 5:
                return "simplified";
            case 6:
                return "traditional";
            case 7:
                return "full-width";
            case 8:
                return "proportional-width";
            case 9:
                return "ruby";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // For "full-width" the lookup gives 7, result[0] becomes 7, and toKeyword(7) returns
        // "full-width". A miss never writes result[0], because the default case throws first.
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
            case 9:
                result[0] = 9;
                return true;
        }
    }
}
