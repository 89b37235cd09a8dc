/*
 * Converts the keywords "none", "manual" and "auto" to HyphensValue constants and back for the
 * EnumConverter interface. parse uses the normalized text's index in a static keyword table to
 * pick a constant, and format maps the constant's numeric code back to text in the same order. The
 * overrides cast generic arguments to the typed forms and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.HyphensValue;

class HyphensConverter extends EnumConverter {
    /**
     * Entries 0 to 2 are the cases parse switches on, matching format's codes.
     */
    private static final KeywordTable keywords = new KeywordTable("none", "manual", "auto");

    /**
     * Codes 0 to 2 give the keyword, other codes throw ArgumentException2, and null fails at
     * getValue.
     */
    public String format(HyphensValue value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "manual";
            case 2:
                return "auto";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, HyphensValue[] result) {
        // Any other index returns false and leaves result[0] as the caller set it.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = HyphensValue.NONE;
                return true;
            case 1:
                result[0] = HyphensValue.MANUAL;
                return true;
            case 2:
                result[0] = HyphensValue.AUTO;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((HyphensValue) value);
    }

    /**
     * The cast succeeds only if the array's runtime type is HyphensValue[].
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (HyphensValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((HyphensValue) value);
    }
}
