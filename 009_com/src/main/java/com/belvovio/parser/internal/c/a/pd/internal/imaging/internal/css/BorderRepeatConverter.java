/*
 * Converts BorderRepeat values to and from the four keywords stretch, repeat, round and space.
 * format turns the value's integer code into text. parse normalizes the input, looks up its
 * position in the keyword table and stores the matching constant through a one-slot array. The
 * overrides bridge the untyped base-converter calls to these methods by casting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.styles.BorderRepeat;

class BorderRepeatConverter extends EnumConverter {
    /**
     * The table order matches the codes format uses, so the keyword at index n here is the same
     * text format returns for code n.
     */
    private static final KeywordTable keywords = new KeywordTable("stretch", "repeat", "round", "space");

    /**
     * Codes 0 to 3 map to "stretch", "repeat", "round" and "space"; any other code throws
     * ArgumentException2.
     */
    public String format(BorderRepeat value) {
        switch(value.getValue()) {
        case 0:
            return "stretch";
        case 1:
            return "repeat";
        case 2:
            return "round";
        case 3:
            return "space";
        default:
            throw new ArgumentException2("value");
        }
    }

    /**
     * For example, if normalization yields "space", indexOf gives 3 and SPACE is written to
     * value[0]. An unmatched word returns false and leaves value[0] unchanged.
     */
    public boolean parse(String str, BorderRepeat[] value) {
        switch(keywords.indexOf(Strings.normalize(str))) {
        case 0:
            value[0] = BorderRepeat.STRETCH;
            return true;
        case 1:
            value[0] = BorderRepeat.REPEAT;
            return true;
        case 2:
            value[0] = BorderRepeat.ROUND;
            return true;
        case 3:
            value[0] = BorderRepeat.SPACE;
            return true;
        default:
            return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return format((BorderRepeat) value);
    }

    @Override
    public boolean parseValue(String str, Object[] value) {
        return parse(str, (BorderRepeat[]) value);
    }

    /**
     * A value of any other type throws ClassCastException before format is reached.
     */
    @Override
    public String formatObject(Object value) {
        return format((BorderRepeat) value);
    }
}
