/*
 * Maps the five keywords auto, normal, active, inactive and disabled to the codes 0 to 4 and back,
 * where the code is each word's index in the list. Out-of-range codes and unlisted text both throw
 * ArgumentException3, so parseKeyword either returns true or throws.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class UserInteractionValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("auto", "normal", "active", "inactive", "disabled");

    @Override
    public String toKeyword(int value) {
        // Negative codes and codes above 4 fall to the default branch and throw.
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "auto";
            case 1:
                return "normal";
            case 2:
                return "active";
            case 3:
                return "inactive";
            case 4:
                return "disabled";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Example: "inactive" is index 3 and is stored as 3, and toKeyword(3) maps it back.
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
        }
    }
}
