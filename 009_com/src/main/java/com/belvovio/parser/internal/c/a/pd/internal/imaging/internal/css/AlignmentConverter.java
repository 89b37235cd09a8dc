/*
 * Converts alignment values to and from the keywords "start", "first" and "last". Formatting
 * switches on the numeric code returned by getValue, while parsing looks the normalized input up
 * in a keyword table and switches on the index it returns. Both switches therefore depend on the
 * table and the codes keeping the same order. The three overrides let generic EnumConverter
 * callers reach these typed methods through casts.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.Alignment;

class AlignmentConverter extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("start",
            "first", "last");

    /**
     * Codes 0 to 2 map to the three keywords, and any other code throws ArgumentException2. A null
     * value fails on the getValue call instead.
     */
    public String format(Alignment value) {
        switch (value.getValue()) {
            case 0:
                return "start";
            case 1:
                return "first";
            case 2:
                return "last";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * The result goes into outValue[0]. For example, "last" is found at index 2 and yields LAST.
     * On a miss the array is left untouched and false is returned, so an empty array fails only
     * when a keyword matches.
     */
    public boolean tryParse2(String str, Alignment[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = Alignment.START;
                return true;
            case 1:
                outValue[0] = Alignment.FIRST;
                return true;
            case 2:
                outValue[0] = Alignment.LAST;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return format((Alignment) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        return tryParse2(str, (Alignment[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return format((Alignment) value);
    }
}
