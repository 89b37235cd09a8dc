/*
 * Converts seven speed keywords to codes 0 to 6 and back. The five entries from "x-slow" to
 * "x-fast" take 0 to 4, then "faster" is 5 and "slower" is 6. The token table and keywordAt share
 * this order, so parse stores the lookup position.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class SpeedKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("x-slow", "slow", "medium", "fast", "x-fast",
            "faster", "slower");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "x-slow";
            case 1:
                return "slow";
            case 2:
                return "medium";
            case 3:
                return "fast";
            case 4:
                return "x-fast";
            case 5:
                return "faster";
            case 6:
                return "slower";
            default:
                // Negative codes and codes above 6 throw.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "faster" is position 5 and yields value[0] = 5, and keywordAt(5) returns
        // "faster".
        switch (tokens.indexOf(StringHelper.toLowerCurrent(text))) {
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
            default:
                // A miss throws with message "token" before value is written, so parse never
                // returns false.
                throw new ArgumentException("token");
        }
    }
}
