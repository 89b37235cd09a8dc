/*
 * Converts Overflow values to and from their keyword text. Formatting goes by the value's numeric
 * code, while parsing goes by the keyword's index in the static table. These two numberings run in
 * different orders, so each switch is tied to its own source. The overrides cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.Overflow;

/**
 * Overflow converter.
 */
class OverflowConverter extends EnumConverter {

    /**
     * The order here is not the code order toKeyword uses. Here "auto" is index 0 and "visible" is
     * index 3, while toKeyword maps code 0 to "visible" and code 3 to "auto". Keep parseKeyword's
     * cases aligned with this list only.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "auto",
            "hidden",
            "scroll",
            "visible"
    );

    /**
     * For example, a value with code 3 returns "auto". Any code outside 0 to 3 throws
     * ArgumentException2.
     */
    public String toKeyword(Overflow value) {
        switch (value.getValue()) {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            case 2:
                return "scroll";
            case 3:
                return "auto";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Looks up the table index, not the value code. For example, "visible" is index 3 and stores
     * Overflow.VISIBLE. Unmatched text returns false and leaves result[0] unchanged.
     */
    public boolean parseKeyword(String text, Overflow[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = Overflow.AUTO;
                return true;
            case 1:
                result[0] = Overflow.HIDDEN;
                return true;
            case 2:
                result[0] = Overflow.SCROLL;
                return true;
            case 3:
                result[0] = Overflow.VISIBLE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((Overflow) value);
    }

    /**
     * Throws ClassCastException unless values was created as an Overflow[].
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (Overflow[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((Overflow) value);
    }
}
