/*
 * Converts between TextDecorationLine constants and the keywords none, underline, overline,
 * line-through and blink. format switches on the integer code from getValue(). parse switches on
 * the keyword's position in a static KeywordIndex after StringHelper.toLowerCurrent, and
 * parseValue forwards untyped arrays to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.TextDecorationLine;

///
/// Converts TextDecorationLine values to and from their CSS keyword strings.
///
class TextDecorationLineConverter extends ArrayValueHandler<TextDecorationLine> {
    /**
     * parse's cases 0 to 4 are positions in this list, which is a separate numbering from format's
     * codes.
     */
    private final static KeywordIndex keywords = new KeywordIndex("none", "underline", "overline", "line-through", "blink");

    @Override
    public String format(TextDecorationLine value) {
        // The codes are 0, 1, 2, 4 and 8, which are not consecutive, so only these five values
        // format. A value of 3, or any other sum of them, has no case and throws
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "underline";
            case 2:
                return "overline";
            case 4:
                return "line-through";
            case 8:
                return "blink";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, TextDecorationLine[] result) {
        // The keyword's position, not its code, picks the case here: "line-through" is index 3,
        // although format returns it for code 4.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = TextDecorationLine.NONE;
                return true;
            case 1:
                result[0] = TextDecorationLine.UNDERLINE;
                return true;
            case 2:
                result[0] = TextDecorationLine.OVERLINE;
                return true;
            case 3:
                result[0] = TextDecorationLine.LINE_THROUGH;
                return true;
            case 4:
                result[0] = TextDecorationLine.BLINK;
                return true;
        }

        return false;
    }

    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (TextDecorationLine[]) result);
    }
}
