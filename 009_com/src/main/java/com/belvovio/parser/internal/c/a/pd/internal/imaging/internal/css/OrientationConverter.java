/*
 * Converts page Orientation values to and from "portrait" and "landscape". Formatting switches on
 * the value's numeric code, parsing switches on the normalized text's position in the static
 * table, and the overrides cast and forward to these methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.page.Orientation;

/**
 * Orientation converter.
 */
class OrientationConverter extends EnumConverter {

    /**
     * Index 0 is "portrait" and index 1 is "landscape". parseKeyword's cases follow this order.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "portrait",
            "landscape"
    );

    /**
     * Code 0 returns "portrait" and code 1 returns "landscape". Any other code raises
     * ArgumentException2, and a null value raises NullPointerException.
     */
    public String toKeyword(Orientation value) {
        switch (value.getValue()) {
            case 0:
                return "portrait";
            case 1:
                return "landscape";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Writes only on a match. For example, "landscape" gives index 1 and stores
     * Orientation.LANDSCAPE. Unknown text returns false, and result must hold at least one slot.
     */
    public boolean parseKeyword(String text, Orientation[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = Orientation.PORTRAIT;
                return true;
            case 1:
                result[0] = Orientation.LANDSCAPE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((Orientation) value);
    }

    /**
     * values must actually be an Orientation[]; any other array type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (Orientation[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((Orientation) value);
    }
}
