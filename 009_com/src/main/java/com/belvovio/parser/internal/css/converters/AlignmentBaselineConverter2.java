/*
 * Converts alignment baseline values to and from their CSS keywords. toText picks a keyword from
 * the value's own number. tryParse looks the text up in the keyword list and writes the match into
 * the first slot of a caller-supplied array. The Object[] overload lets generic callers reach the
 * typed parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.base.impl.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.base.impl.css.values.AlignmentBaseline;

class AlignmentBaselineConverter2 extends ArrayValueHandler<AlignmentBaseline> {

    /**
     * The positions in this list are the case numbers tryParse switches on, so reordering it
     * changes which constant each keyword gives.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "before-edge",
            "text-before-edge",
            "central",
            "middle",
            "hanging",
            "mathematical");

    @Override
    public String toText(AlignmentBaseline value) {

        switch (value.getValue()) {
            case 0:
                return "before-edge";
            case 1:
                return "text-before-edge";
            case 2:
                return "central";
            case 3:
                return "middle";
            case 4:
                return "hanging";
            case 5:
                return "mathematical";

            default:
                // Any number outside 0 to 5 has no keyword and throws instead of being written
                // out.
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, AlignmentBaseline[] result) {

        // A keyword missing from the list falls to the default branch, which returns false and
        // leaves result untouched.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = AlignmentBaseline.BEFORE_EDGE;
                return true;
            case 1:
                result[0] = AlignmentBaseline.TEXT_BEFORE_EDGE;
                return true;
            case 2:
                result[0] = AlignmentBaseline.CENTRAL;
                return true;
            case 3:
                result[0] = AlignmentBaseline.MIDDLE;
                return true;
            case 4:
                result[0] = AlignmentBaseline.HANGING;
                return true;
            case 5:
                result[0] = AlignmentBaseline.MATHEMATICAL;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String text, Object[] result) {
        // The array's runtime type must be AlignmentBaseline[], or the cast throws
        // ClassCastException.
        return tryParse(text, (AlignmentBaseline[]) result);
    }
}
