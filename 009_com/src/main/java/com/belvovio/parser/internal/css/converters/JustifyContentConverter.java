/*
 * Converts in both directions between JustifyContent constants and six lowercase keywords. format
 * maps each getValue() code to its keyword and rejects any other code with ArgumentException2.
 * parse looks up the text, after StringHelper.toLowerCurrent, in a static KeywordIndex, then
 * stores the constant for the index it finds. parseValue adapts parse to an untyped Object[].
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.JustifyContent;

///
/// Converts JustifyContent values to and from their CSS keyword strings.
///
public class JustifyContentConverter extends ArrayValueHandler<JustifyContent> {
    /**
     * Each keyword's position here matches the case number format returns it for; "center", for
     * example, is 2 in both switches. A new keyword needs a new case in both switches, and the
     * positions must stay in step.
     */
    private final static KeywordIndex keywords = new KeywordIndex(
            "flex-start", "flex-end", "center", "space-between", "space-around", "stretch");

    @Override
    public String format(JustifyContent value) {
        switch (value.getValue()) {
            case 0:
                return "flex-start";
            case 1:
                return "flex-end";
            case 2:
                return "center";
            case 3:
                return "space-between";
            case 4:
                return "space-around";
            case 5:
                return "stretch";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, JustifyContent[] result) {
        // Any index without a case falls through to return false and leaves result[0] as it was,
        // including whatever indexOf gives for a word not in the list.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = JustifyContent.FLEX_START;
                return true;
            case 1:
                result[0] = JustifyContent.FLEX_END;
                return true;
            case 2:
                result[0] = JustifyContent.CENTER;
                return true;
            case 3:
                result[0] = JustifyContent.SPACE_BETWEEN;
                return true;
            case 4:
                result[0] = JustifyContent.SPACE_AROUND;
                return true;
            case 5:
                result[0] = JustifyContent.STRETCH;
                return true;
        }

        return false;
    }

    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (JustifyContent[]) result);
    }
}
