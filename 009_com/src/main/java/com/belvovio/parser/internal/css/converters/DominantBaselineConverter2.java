/*
 * Converts dominant baseline values between their eight CSS keywords and DominantBaseline
 * constants. toText chooses a keyword from value.getValue(). tryParse resolves text through the
 * shared keyword index, stores the constant in result[0] and returns whether a keyword matched.
 * The Object[] overload casts and delegates, so generic callers share the typed path.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.base.impl.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.base.impl.css.values.DominantBaseline;

class DominantBaselineConverter2 extends ArrayValueHandler<DominantBaseline> {

    /**
     * Order matters because tryParse's case numbers are these positions: "ideographic" at 4 gives
     * IDEOGRAPHIC, and "mathematical" at 7 gives MATHEMATICAL.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "central",
            "middle",
            "after-edge",
            "text-after-edge",
            "ideographic",
            "alphabetic",
            "hanging",
            "mathematical");

    @Override
    public String toText(DominantBaseline value) {

        // The numbers 0 to 7 follow the same order as the keyword list; any other number throws
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "central";
            case 1:
                return "middle";
            case 2:
                return "after-edge";
            case 3:
                return "text-after-edge";
            case 4:
                return "ideographic";
            case 5:
                return "alphabetic";
            case 6:
                return "hanging";
            case 7:
                return "mathematical";

            default:
                throw new ArgumentException2("value");
        }
    }


    public boolean tryParse(String text, DominantBaseline[] result) {

        // An unmatched keyword returns false and leaves result[0] as it was, so callers must check
        // the return value before reading it.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = DominantBaseline.CENTRAL;
                return true;
            case 1:
                result[0] = DominantBaseline.MIDDLE;
                return true;
            case 2:
                result[0] = DominantBaseline.AFTER_EDGE;
                return true;
            case 3:
                result[0] = DominantBaseline.TEXT_AFTER_EDGE;
                return true;
            case 4:
                result[0] = DominantBaseline.IDEOGRAPHIC;
                return true;
            case 5:
                result[0] = DominantBaseline.ALPHABETIC;
                return true;
            case 6:
                result[0] = DominantBaseline.HANGING;
                return true;
            case 7:
                result[0] = DominantBaseline.MATHEMATICAL;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String text, Object[] result) {
        // Throws ClassCastException if the array's runtime type is not DominantBaseline[].
        return tryParse(text, (DominantBaseline[]) result);
    }
}
