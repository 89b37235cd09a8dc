/*
 * Converts scan-type keywords to and from FlagOption values. Parsing uses a two-entry table that
 * maps "interlace" to ON and "progressive" to OFF. Formatting maps numeric codes 0 and 1 to
 * keyword text.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.settings.FlagOption;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/*package*/ class ScanTypeConverter extends ArrayValueHandler<FlagOption> {

    /**
     * Table position drives tryParse's cases: index 0 is "interlace" and index 1 is "progressive".
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "interlace",
            "progressive");

    @Override
    public String toKeyword(FlagOption value) {
        // Only codes 0 and 1 have text; any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "progressive";
            case 1:
                return "interlace";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Writes result[0] only on a match. Any other input returns false and leaves result untouched.
     */
    public boolean tryParse(String value, FlagOption[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = FlagOption.ON; return true;
            case 1: result[0] = FlagOption.OFF; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // The array's runtime type must be FlagOption[], otherwise the cast throws
        // ClassCastException.
        return tryParse(str, (FlagOption[])result);
    }
}
