/*
 * Converts TextDirection values to and from the keywords "ltr" and "rtl". Formatting goes through
 * the value's numeric code, and parsing goes through the position of the normalized text in the
 * static table. The overrides cast and delegate to toKeyword or parseKeyword.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.TextDirection;

/**
 * Text direction converter.
 */
class DirectionConverter extends EnumConverter {

    /**
     * The position in this list is the case number parseKeyword switches on: "ltr" is 0 and "rtl"
     * is 1.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "ltr",
            "rtl"
    );

    /**
     * Code 0 gives "ltr" and code 1 gives "rtl". Any other code throws ArgumentException2, and a
     * null value throws NullPointerException.
     */
    public String toKeyword(TextDirection value) {
        switch (value.getValue()) {
            case 0:
                return "ltr";
            case 1:
                return "rtl";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Needs an array of length 1 or more. On a match it sets result[0] and returns true. Otherwise
     * it returns false without touching the array.
     */
    public boolean parseKeyword(String text, TextDirection[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = TextDirection.LTR;
                return true;
            case 1:
                result[0] = TextDirection.RTL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((TextDirection) value);
    }

    /**
     * The cast requires values to really be a TextDirection[]; otherwise ClassCastException is
     * thrown.
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (TextDirection[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((TextDirection) value);
    }
}
