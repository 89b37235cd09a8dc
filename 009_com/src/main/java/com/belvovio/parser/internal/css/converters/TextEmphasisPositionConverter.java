/*
 * Converts between TextEmphasisPosition constants and the keywords over, under, left and right.
 * format switches on getValue(). parse switches on the keyword's position in a static KeywordIndex
 * after StringHelper.toLowerCurrent, and parseValue adapts parse to untyped arrays.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.TextEmphasisPosition;

///
/// Converts TextEmphasisPosition values to and from their CSS keyword strings.
///
class TextEmphasisPositionConverter extends ArrayValueHandler<TextEmphasisPosition> {
    /**
     * In this list "left" is index 2 and "right" is index 3. format's codes put "right" at 2 and
     * "left" at 3, so the two switches must not be copied from each other.
     */
    private final static KeywordIndex keywords = new KeywordIndex("over", "under", "left", "right");

    @Override
    public String format(TextEmphasisPosition value) {
        switch (value.getValue()) {
            case 0:
                return "over";
            case 1:
                return "under";
            case 2:
                return "right";
            case 3:
                return "left";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, TextEmphasisPosition[] result) {
        // Any index other than 0 to 3 returns false without writing result. A match needs result
        // to have at least one slot.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = TextEmphasisPosition.OVER;
                return true;
            case 1:
                result[0] = TextEmphasisPosition.UNDER;
                return true;
            case 2:
                result[0] = TextEmphasisPosition.LEFT;
                return true;
            case 3:
                result[0] = TextEmphasisPosition.RIGHT;
                return true;
        }

        return false;
    }

    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (TextEmphasisPosition[]) result);
    }
}
