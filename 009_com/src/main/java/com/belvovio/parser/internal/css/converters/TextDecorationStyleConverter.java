/*
 * Converts between TextDecorationStyle constants and the keywords dotted, dashed, solid, double
 * and wavy. format switches on getValue() and throws for unmatched codes. parse finds the text's
 * position in a static KeywordIndex after StringHelper.toLowerCurrent, and parseValue reaches
 * parse through an untyped array.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.TextDecorationStyle;

///
/// Converts TextDecorationStyle values to and from their CSS keyword strings.
///
class TextDecorationStyleConverter extends ArrayValueHandler<TextDecorationStyle> {
    /**
     * The keywords are alphabetical, so index 0 is "dashed". In format, code 0 is "dotted" and
     * "dashed" is code 1; the two numberings differ.
     */
    private final static KeywordIndex keywords = new KeywordIndex("dashed", "dotted", "double", "solid", "wavy");

    @Override
    public String format(TextDecorationStyle value) {
        switch (value.getValue()) {
            case 0:
                return "dotted";
            case 1:
                return "dashed";
            case 2:
                return "solid";
            case 3:
                return "double";
            case 4:
                return "wavy";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, TextDecorationStyle[] result) {
        // Each listed keyword stores its constant and returns true. Any other index leaves result
        // untouched, and an empty result array throws on a match.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = TextDecorationStyle.DASHED;
                return true;
            case 1:
                result[0] = TextDecorationStyle.DOTTED;
                return true;
            case 2:
                result[0] = TextDecorationStyle.DOUBLE;
                return true;
            case 3:
                result[0] = TextDecorationStyle.SOLID;
                return true;
            case 4:
                result[0] = TextDecorationStyle.WAVY;
                return true;
        }

        return false;
    }

    /**
     * The cast throws ClassCastException unless result was created as a TextDecorationStyle[].
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (TextDecorationStyle[]) result);
    }
}
