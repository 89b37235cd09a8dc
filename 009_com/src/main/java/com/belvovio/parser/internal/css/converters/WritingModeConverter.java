/*
 * Converts between WritingMode constants and the keywords horizontal-tb, vertical-rl and
 * vertical-lr. format switches on getValue() and throws ArgumentException2 for other codes. parse
 * finds the text's position in a static KeywordIndex after StringHelper.toLowerCurrent, and
 * parseValue forwards to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.WritingMode;

///
/// Converts WritingMode values to and from their CSS keyword strings.
///
class WritingModeConverter extends ArrayValueHandler<WritingMode>
{
    /**
     * Positions here match format's codes: "vertical-lr" is 2 in both switches.
     */
    private final static KeywordIndex keywords = new KeywordIndex("horizontal-tb", "vertical-rl", "vertical-lr");

    @Override
    public String format(WritingMode value) {
        switch (value.getValue()) {
            case 0:
                return "horizontal-tb";
            case 1:
                return "vertical-rl";
            case 2:
                return "vertical-lr";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, WritingMode[] result) {
        // Only indexes 0 to 2 match. Any other text returns false and leaves result[0] as it was.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = WritingMode.HORIZONTAL_TB;
                return true;
            case 1:
                result[0] = WritingMode.VERTICAL_RL;
                return true;
            case 2:
                result[0] = WritingMode.VERTICAL_LR;
                return true;
        }

        return false;
    }

    /**
     * The cast throws ClassCastException unless result is a WritingMode[] at run time.
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (WritingMode[]) result);
    }
}
