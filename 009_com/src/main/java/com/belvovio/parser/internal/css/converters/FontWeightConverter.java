/*
 * Converts font weight keywords, from x-weak to x-strong, into FontWeight constants and back.
 * Parsing passes the text through StringHelper.toLowerCurrent, finds its position in a five-entry
 * keyword list and stores the matching constant. toKeyword switches on getIndex() and rejects
 * unlisted indexes with ArgumentException.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.FontWeight;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class FontWeightConverter extends ArrayValueHandler<FontWeight> {
    /**
     * The cases in tryParse follow this order, 0 for x-weak up to 4 for x-strong, so the list and
     * those cases must change together.
     */
    private static final KeywordIndex keywords = new KeywordIndex("x-weak", "weak", "medium", "strong", "x-strong");

    @Override
    public String toKeyword(FontWeight value) {
        switch (value.getIndex()) {
            case 3:
                return "strong";

            case 1:
                return "weak";

            case 4:
                return "x-strong";

            case 2:
                return "medium";

            case 0:
                return "x-weak";
        }

        throw new ArgumentException("value");
    }

    /**
     * values needs at least one element when the text matches, since the constant goes into
     * values[0]; on no match nothing is written and values[0] keeps what it held.
     */
    public boolean tryParse(String text, FontWeight[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = FontWeight.X_WEAK;
                return true;

            case 1:
                values[0] = FontWeight.WEAK;
                return true;

            case 2:
                values[0] = FontWeight.MEDIUM;
                return true;

            case 3:
                values[0] = FontWeight.STRONG;
                return true;

            case 4:
                values[0] = FontWeight.X_STRONG;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (FontWeight[])values);
    }
}
