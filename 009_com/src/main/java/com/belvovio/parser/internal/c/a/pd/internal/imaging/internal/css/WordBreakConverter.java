/*
 * Converts WordBreak values to and from "normal" and "break-word". The value's numeric code picks
 * the keyword when formatting, the normalized text's index in the static table picks the constant
 * when parsing, and the overrides cast and forward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.WordBreak;

/**
 * Word break converter.
 */
class WordBreakConverter extends EnumConverter {

    /**
     * "normal" is index 0 and "break-word" is index 1, and parseKeyword's cases follow this order.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "normal",
            "break-word"
    );

    /**
     * Code 0 returns "normal" and code 1 returns "break-word". Any other code throws
     * ArgumentException2, and null fails at getValue().
     */
    public String toKeyword(WordBreak value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "break-word";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "break-word" gives index 1 and stores WordBreak.BREAK_WORD. Other text returns false and
     * leaves the array untouched. result must have at least one slot.
     */
    public boolean parseKeyword(String text, WordBreak[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = WordBreak.NORMAL;
                return true;
            case 1:
                result[0] = WordBreak.BREAK_WORD;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((WordBreak) value);
    }

    /**
     * The cast throws ClassCastException unless values was created as a WordBreak[].
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (WordBreak[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((WordBreak) value);
    }
}
