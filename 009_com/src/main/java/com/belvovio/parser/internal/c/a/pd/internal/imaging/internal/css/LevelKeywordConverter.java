/*
 * Converts LevelKeyword values to and from the five keywords from "x-low" to "x-high". Format
 * codes and table indices both run 0 to 4 in the same order, so code n is written as the keyword
 * that parses back from index n. Formatting rejects unknown codes by throwing, while parsing
 * reports a miss by returning false. The overrides cast to adapt both methods to the generic
 * EnumConverter signatures.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.LevelKeyword;

class LevelKeywordConverter extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("x-low",
            "low",
            "medium",
            "high",
            "x-high");

    /**
     * For example, code 2 gives "medium". Codes outside 0 to 4 throw ArgumentException2, and a
     * null value fails on getValue.
     */
    public String toKeyword(LevelKeyword value) {
        switch (value.getValue()) {
            case 0:
                return "x-low";
            case 1:
                return "low";
            case 2:
                return "medium";
            case 3:
                return "high";
            case 4:
                return "x-high";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "x-high" is found at index 4 and yields X_HIGH. An unmatched string returns
     * false without writing outValue, so the slot keeps whatever the caller put there.
     */
    public boolean tryParse(String str, LevelKeyword[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = LevelKeyword.X_LOW;
                return true;
            case 1:
                outValue[0] = LevelKeyword.LOW;
                return true;
            case 2:
                outValue[0] = LevelKeyword.MEDIUM;
                return true;
            case 3:
                outValue[0] = LevelKeyword.HIGH;
                return true;
            case 4:
                outValue[0] = LevelKeyword.X_HIGH;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toKeyword((LevelKeyword) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        // This needs an array whose runtime type is LevelKeyword[]; other array types throw
        // ClassCastException.
        return tryParse(str, (LevelKeyword[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((LevelKeyword) value);
    }
}
