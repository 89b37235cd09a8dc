/*
 * Converts text-direction keywords auto, start, end and none into TextDirection constants and
 * back. Parsing looks the text up in a four-entry keyword list and writes the constant into
 * values[0]. toKeyword switches on getIndex() and rejects unlisted indexes.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.TextDirection;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class TextDirectionConverter extends ArrayValueHandler<TextDirection> {
    /**
     * Keep this order in step with tryParse, which maps position 0 to AUTO through 3 to NONE.
     */
    private static final KeywordIndex keywords = new KeywordIndex("auto", "start", "end", "none");

    @Override
    public String toKeyword(TextDirection value) {
        switch (value.getIndex()) {
            case 0:
                return "auto";

            case 1:
                return "start";

            case 2:
                return "end";

            case 3:
                return "none";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, TextDirection[] values) {

        // Example: "end" selects case 2 and stores TextDirection.END; unmatched text returns false
        // without writing.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = TextDirection.AUTO;
                return true;

            case 1:
                values[0] = TextDirection.START;
                return true;

            case 2:
                values[0] = TextDirection.END;
                return true;

            case 3:
                values[0] = TextDirection.NONE;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        // Fails with ClassCastException unless the array is a TextDirection[].
        return tryParse(text, (TextDirection[])values);
    }
}
