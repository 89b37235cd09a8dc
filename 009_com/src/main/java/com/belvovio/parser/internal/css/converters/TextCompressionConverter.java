/*
 * Converts between TextCompression constants and the keywords auto, compress, use-glyphs and
 * no-compress. format switches on getValue(). parse switches on the keyword's position in a static
 * KeywordIndex, found after StringHelper.toLowerCurrent, and parseValue delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.TextCompression;

///
/// Converts TextCompression values to and from their CSS keyword strings.
///
class TextCompressionConverter extends ArrayValueHandler<TextCompression> {
    /**
     * This list follows format's case order, so "use-glyphs" is index 2 in parse and code 2 in
     * format.
     */
    private final static KeywordIndex keywords = new KeywordIndex("auto", "compress", "use-glyphs", "no-compress");

    @Override
    public String format(TextCompression value) {
        // Only codes 0 to 3 have a keyword; any other code throws ArgumentException2. A null value
        // throws NullPointerException on getValue().
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "compress";
            case 2:
                return "use-glyphs";
            case 3:
                return "no-compress";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, TextCompression[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = TextCompression.AUTO;
                return true;
            case 1:
                result[0] = TextCompression.COMPRESS;
                return true;
            case 2:
                result[0] = TextCompression.USE_GLYPHS;
                return true;
            case 3:
                result[0] = TextCompression.NO_COMPRESS;
                return true;
        }

        return false;
    }

    /**
     * The cast fails with ClassCastException unless the array's runtime type is TextCompression[].
     * A match writes slot 0, so the array needs a length of at least one.
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (TextCompression[]) result);
    }
}
