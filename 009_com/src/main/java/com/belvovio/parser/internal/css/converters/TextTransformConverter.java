/*
 * Converts text-transform keywords to TextTransform values and back. Parsing matches against a
 * lowercase table and stores the constant in result[0]. Formatting switches on the numeric code in
 * its own order: code 1 is "Uppercase" and code 2 is "Lowercase", while table positions 1 and 2
 * are "lowercase" and "none".
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.TextTransform;

/*package*/ class TextTransformConverter extends ArrayValueHandler<TextTransform> {

    /**
     * Table positions are tryParse's case numbers: 1 is "lowercase" and 3 is "uppercase".
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "capitalize",
            "lowercase",
            "none",
            "uppercase",
            "full-width");

    @Override
    public String toKeyword(TextTransform value) {
        // Returns capitalized words for codes 0 to 3 ("Capitalize", "Uppercase", "Lowercase",
        // "None") and "full-width" for code 4. Any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "Capitalize";
            case 1:
                return "Uppercase";
            case 2:
                return "Lowercase";
            case 3:
                return "None";
            case 4:
                return "full-width";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "uppercase" is found at index 3, so result[0] becomes UPPERCASE and the method returns true.
     * Unknown text returns false.
     */
    public boolean tryParse(String value, TextTransform[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = TextTransform.CAPITALIZE; return true;
            case 1: result[0] = TextTransform.LOWERCASE; return true;
            case 2: result[0] = TextTransform.NONE; return true;
            case 3: result[0] = TextTransform.UPPERCASE; return true;
            case 4: result[0] = TextTransform.FULL_WIDTH; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // Needs a TextTransform[] at runtime, otherwise the cast throws ClassCastException.
        return tryParse(str, (TextTransform[])result);
    }
}
