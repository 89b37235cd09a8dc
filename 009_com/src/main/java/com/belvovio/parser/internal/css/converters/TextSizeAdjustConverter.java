/*
 * Maps text-size-adjust keywords to TextSizeAdjust values and back. Parsing looks the string up in
 * a four-entry table and writes the constant to result[0]. Formatting maps codes 0 to 3 to
 * keywords in the same order as the table, so both directions share one numbering.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.TextSizeAdjust;

/*package*/ class TextSizeAdjustConverter extends ArrayValueHandler<TextSizeAdjust> {

    /**
     * Index order here must match the case numbers in tryParse.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "auto",
            "font-size",
            "text-size",
            "max-size");

    @Override
    public String toKeyword(TextSizeAdjust value) {
        // Example: code 2 gives "text-size". Codes outside 0 to 3 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "font-size";
            case 2:
                return "text-size";
            case 3:
                return "max-size";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "max-size" is found at index 3, giving MAX_SIZE and a return of true. No match returns false
     * without touching result.
     */
    public boolean tryParse(String value, TextSizeAdjust[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = TextSizeAdjust.AUTO; return true;
            case 1: result[0] = TextSizeAdjust.FONT_SIZE; return true;
            case 2: result[0] = TextSizeAdjust.TEXT_SIZE; return true;
            case 3: result[0] = TextSizeAdjust.MAX_SIZE; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // Throws ClassCastException if the array is not a TextSizeAdjust[] at runtime.
        return tryParse(str, (TextSizeAdjust[])result);
    }
}
