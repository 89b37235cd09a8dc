/*
 * Converts alignment keywords to AlignValue constants and back for the shared EnumConverter
 * interface. parse finds the normalized text's position in a static keyword table and stores the
 * matching constant, while format switches on the constant's numeric code to give its keyword. The
 * three overrides only cast their generic arguments and forward to these two typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.AlignValue;

class AlignConverter extends EnumConverter {
    /**
     * The position of each keyword here is the case number parse switches on, so moving an entry
     * means changing parse as well.
     */
    private static final KeywordTable keywords = new KeywordTable("start", "end", "center", "stretch");

    /**
     * Codes 0 to 3 map to keywords, any other code throws ArgumentException2, and a null value
     * fails earlier at getValue.
     */
    public String format(AlignValue value) {
        switch (value.getValue()) {
            case 0:
                return "start";
            case 1:
                return "end";
            case 2:
                return "center";
            case 3:
                return "stretch";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, AlignValue[] result) {
        // A keyword index outside 0 to 3 returns false and leaves result[0] unwritten.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = AlignValue.START;
                return true;
            case 1:
                result[0] = AlignValue.END;
                return true;
            case 2:
                result[0] = AlignValue.CENTER;
                return true;
            case 3:
                result[0] = AlignValue.STRETCH;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((AlignValue) value);
    }

    /**
     * The cast needs an AlignValue[] at runtime, so a plain Object[] passed here throws
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (AlignValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((AlignValue) value);
    }
}
