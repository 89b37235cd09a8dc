/*
 * Converts between BorderWidth values and the keywords thin, medium and thick. Parsing trims the
 * string and switches on its position in an alphabetical table, while formatting switches on the
 * value's number. The Object-typed overrides cast and delegate to these two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cssvalues.BorderWidth;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;

class BorderWidthConverter extends EnumConverter<BorderWidth> {
    /**
     * The keywords are in alphabetical order, which differs from format's numbering of thin 0,
     * medium 1, thick 2.
     */
    private static final KeywordTable keywords = new KeywordTable("medium",
            "thick",
            "thin");

    @Override
    public String format(BorderWidth value) {
        // Any number other than 0, 1 or 2 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "thin";
            case 1:
                return "medium";
            case 2:
                return "thick";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String str, BorderWidth[] value) {
        String trimmedStr = Strings.trim(str);
        // The cases are table positions. For example, "thin" is index 2 and yields THIN, while
        // format returns "thin" for number 0. A failed lookup returns false and leaves value[0]
        // untouched.
        switch (keywords.indexOf(trimmedStr)) {
            case 0:
                value[0] = BorderWidth.MEDIUM;
                return true;
            case 1:
                value[0] = BorderWidth.THICK;
                return true;
            case 2:
                value[0] = BorderWidth.THIN;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] value) {
        // The cast needs a BorderWidth[] array, as createValueArray builds, and the array needs at
        // least one element for a match to be stored.
        return tryParseKeyword(str, (BorderWidth[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((BorderWidth) value);
    }
}
