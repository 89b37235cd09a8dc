/*
 * Converts between Target constants and the five keywords current, root, parent, new and modal.
 * format switches on getValue(); parse switches on the keyword's position in a static KeywordIndex
 * after the text passes through StringHelper.toLowerCurrent. parseValue forwards untyped arrays to
 * parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.Target;

///
/// Converts Target values to and from their CSS keyword strings.
///
class TargetConverter extends ArrayValueHandler<Target> {
    /**
     * parse's case numbers are positions in this list, and here they line up with format's codes:
     * "parent" is 2 in both.
     */
    private final static KeywordIndex keywords = new KeywordIndex("current", "root", "parent", "new", "modal");

    @Override
    public String format(Target value) {
        switch (value.getValue()) {
            case 0:
                return "current";
            case 1:
                return "root";
            case 2:
                return "parent";
            case 3:
                return "new";
            case 4:
                return "modal";
        }

        // This is reached for any code outside 0 to 4, so a Target with another code fails to
        // format until a case is added above.
        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, Target[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = Target.CURRENT;
                return true;
            case 1:
                result[0] = Target.ROOT;
                return true;
            case 2:
                result[0] = Target.PARENT;
                return true;
            case 3:
                result[0] = Target.NEW;
                return true;
            case 4:
                result[0] = Target.MODAL;
                return true;
        }

        return false;
    }

    /**
     * The cast throws ClassCastException unless result is a Target[] at run time, and a match
     * writes result[0], so the array needs at least one slot.
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (Target[]) result);
    }
}
