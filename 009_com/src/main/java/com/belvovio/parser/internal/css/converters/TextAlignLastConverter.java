/*
 * Converts between TextAlignLast constants and seven alignment keywords. format switches on
 * getValue() and throws ArgumentException2 for any code it has no case for. parse passes the text
 * through StringHelper.toLowerCurrent, finds its position in a static KeywordIndex and maps that
 * position to a constant. parseValue lets callers pass an untyped array.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.TextAlignLast;

///
/// Converts TextAlignLast values to and from their CSS keyword strings.
///
class TextAlignLastConverter extends ArrayValueHandler<TextAlignLast> {
    /**
     * The seven keywords are alphabetical, and parse's cases 0 to 6 follow this order: "start" is
     * index 6 here but format's code 1.
     */
    private final static KeywordIndex keywords = new KeywordIndex("auto", "center", "end", "justify", "left", "right", "start");

    @Override
    public String format(TextAlignLast value) {
        // Codes run auto, start, end, left, right, center, justify for 0 to 6. A code of 7, or any
        // value outside that range, throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "left";
            case 4:
                return "right";
            case 5:
                return "center";
            case 6:
                return "justify";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, TextAlignLast[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = TextAlignLast.AUTO;
                return true;
            case 1:
                result[0] = TextAlignLast.CENTER;
                return true;
            case 2:
                result[0] = TextAlignLast.END;
                return true;
            case 3:
                result[0] = TextAlignLast.JUSTIFY;
                return true;
            case 4:
                result[0] = TextAlignLast.LEFT;
                return true;
            case 5:
                result[0] = TextAlignLast.RIGHT;
                return true;
            case 6:
                result[0] = TextAlignLast.START;
                return true;
        }

        return false;
    }

    /**
     * Bridges the untyped converter interface. result must really be a TextAlignLast[] at run
     * time, or the cast throws ClassCastException before parse runs.
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (TextAlignLast[]) result);
    }
}
