/*
 * Converts TextAlign2 values to keyword text and back for left, center, right, leftwards and
 * rightwards. Parsing normalizes the string with StringUtil and switches on its index in the
 * keyword table. Formatting switches on getValue(). Both run in the same order, so for example
 * index 3 and value 3 both stand for "leftwards". The EnumConverter overrides cast their untyped
 * arguments and call these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.TextAlign2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class TextAlignConverter2 extends EnumConverter {

    /**
     * Index in this table is what tryParse switches on, so the five entries must stay in step with
     * its cases 0 to 4.
     */
    private static final KeywordTable keywords = new KeywordTable("left", "center", "right", "leftwards", "rightwards");


    /**
     * Example: getValue() of 4 returns "rightwards". Any number outside 0 to 4 throws
     * ArgumentException2.
     */
    public String toKeyword(TextAlign2 textAlign2) {
        switch (textAlign2.getValue()) {
            case 0:
                return "left";

            case 1:
                return "center";

            case 2:
                return "right";

            case 3:
                return "leftwards";

            case 4:
                return "rightwards";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the match in element 0 and returns true. Otherwise it returns false without touching
     * the array, so callers must check the result before reading the slot.
     */
    public boolean tryParse(String str, TextAlign2[] textAlign2Arr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                textAlign2Arr[0] = TextAlign2.LEFT;
                return true;
            case 1:
                textAlign2Arr[0] = TextAlign2.CENTER;
                return true;
            case 2:
                textAlign2Arr[0] = TextAlign2.RIGHT;
                return true;
            case 3:
                textAlign2Arr[0] = TextAlign2.LEFTWARDS;
                return true;
            case 4:
                textAlign2Arr[0] = TextAlign2.RIGHTWARDS;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((TextAlign2) enumValue);
    }

    /**
     * Passing an array whose runtime type is not TextAlign2[] throws ClassCastException here.
     */
    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (TextAlign2[]) objArr);
    }

    @Override
    public String formatObject(Object obj) {
        return toKeyword((TextAlign2) obj);
    }
}
