/*
 * Converts text-justify keywords before, after, inter-character and inline into TextJustify
 * constants and back. tryParse delivers its result through slot 0 of the caller's array and its
 * boolean, while toKeyword maps a constant's index to text.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.TextJustify;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class TextJustifyConverter extends ArrayValueHandler<TextJustify> {
    private static final KeywordIndex keywords = new KeywordIndex("before", "after", "inter-character", "inline");

    @Override
    public String toKeyword(TextJustify value) {
        // Index 2 yields "inter-character" and index 3 "inline"; an index outside 0 to 3 reaches
        // the ArgumentException.
        switch (value.getIndex()) {
            case 1:
                return "after";

            case 2:
                return "inter-character";

            case 0:
                return "before";

            case 3:
                return "inline";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, TextJustify[] values) {

        // Unknown text reaches default, returns false and leaves values unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = TextJustify.BEFORE;
                return true;

            case 1:
                values[0] = TextJustify.AFTER;
                return true;

            case 2:
                values[0] = TextJustify.INTER_CHARACTER;
                return true;

            case 3:
                values[0] = TextJustify.INLINE;
                return true;

            default:
                return false;
        }
    }
    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        // The array must be a TextJustify[] at runtime, or the cast throws ClassCastException.
        return tryParse(text, (TextJustify[])values);
    }
}
