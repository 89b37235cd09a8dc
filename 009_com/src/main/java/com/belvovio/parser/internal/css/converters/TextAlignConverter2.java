/*
 * Converts between TextAlign2 constants and the keywords left, right, center and justify. format
 * switches on the integer from getValue(). parse switches on the keyword's position in a static
 * KeywordIndex after the text passes through StringHelper.toLowerCurrent, and parseValue forwards
 * to it.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.TextAlign2;

///
/// Converts TextAlign2 values to and from their CSS keyword strings.
///
class TextAlignConverter2 extends ArrayValueHandler<TextAlign2> {
    /**
     * The keywords are in alphabetical order, so parse's index 0 is "center" while format's code 0
     * is "left". Edit each switch against its own numbering.
     */
    private final static KeywordIndex keywords = new KeywordIndex("center", "justify", "left", "right");

    @Override
    public String format(TextAlign2 value) {
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "center";
            case 3:
                return "justify";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, TextAlign2[] result) {
        // result must have a length of at least one, or a successful match throws
        // ArrayIndexOutOfBoundsException. On a miss, result is not written.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = TextAlign2.CENTER;
                return true;
            case 1:
                result[0] = TextAlign2.JUSTIFY;
                return true;
            case 2:
                result[0] = TextAlign2.LEFT;
                return true;
            case 3:
                result[0] = TextAlign2.RIGHT;
                return true;
        }

        return false;
    }

    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (TextAlign2[]) result);
    }
}
