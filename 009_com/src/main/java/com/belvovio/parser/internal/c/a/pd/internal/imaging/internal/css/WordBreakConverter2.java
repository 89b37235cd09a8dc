/*
 * Maps WordBreak values to and from "normal", "break-all" and "keep-all", and the untyped
 * EnumConverter overrides reach the same logic by casting. tryParse normalizes the text with
 * StringUtil and switches on its keyword-table index. toKeyword switches on getValue() in the same
 * order, so index 1 and value 1 both mean "break-all".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.WordBreak;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class WordBreakConverter2 extends EnumConverter {

    /**
     * Table order fixes tryParse's case labels 0 to 2, so this list and that switch must change
     * together.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "break-all", "keep-all");


    /**
     * Numbers outside 0 to 2 throw ArgumentException2 instead of returning a default keyword.
     */
    public String toKeyword(WordBreak wordBreak) {
        switch (wordBreak.getValue()) {
            case 0:
                return "normal";

            case 1:
                return "break-all";

            case 2:
                return "keep-all";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Writes into slot 0 only on a match and returns false otherwise. The array must hold at least
     * one element.
     */
    public boolean tryParse(String str, WordBreak[] wordBreakArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                wordBreakArr[0] = WordBreak.NORMAL;
                return true;
            case 1:
                wordBreakArr[0] = WordBreak.BREAK_ALL;
                return true;
            case 2:
                wordBreakArr[0] = WordBreak.KEEP_ALL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((WordBreak) enumValue);
    }

    /**
     * The array must be a WordBreak[] at run time, or the cast throws ClassCastException.
     */
    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (WordBreak[]) objArr);
    }

    @Override
    public String formatObject(Object obj) {
        return toKeyword((WordBreak) obj);
    }
}
