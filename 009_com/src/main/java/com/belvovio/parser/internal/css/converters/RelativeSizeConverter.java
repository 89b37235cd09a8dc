/*
 * Converts the two keywords smaller and larger to RelativeSize constants and back, using a
 * two-entry keyword list for parsing and a switch on getIndex() for the reverse direction.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.RelativeSize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class RelativeSizeConverter extends ArrayValueHandler<RelativeSize> {
    private static final KeywordIndex keywords = new KeywordIndex("smaller", "larger");

    @Override
    public String toKeyword(RelativeSize value) {
        switch (value.getIndex()) {
            case 0:
                return "larger";

            case 1:
                return "smaller";
        }

        // Reached for any index other than 0 or 1.
        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, RelativeSize[] values) {

        // Example: the first list entry, smaller, is case 0 and stores RelativeSize.SMALLER; any
        // other result, such as an unlisted word, reaches default and returns false with values
        // untouched.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = RelativeSize.SMALLER;
                return true;

            case 1:
                values[0] = RelativeSize.LARGER;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (RelativeSize[])values);
    }
}
