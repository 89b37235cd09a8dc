/*
 * Converts pen alignment values between five names and the integers 0 to 4, where each name's
 * value is its position in the keyword list.
 */
package com.belvovio.parser.internal.core.converters;

import com.belvovio.parser.internal.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics3.EnumHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class AlignmentConverter extends EnumHelper {
    private static final KeywordIndex alignmentNames = new KeywordIndex("CENTER", "INSET", "OUTSET", "LEFT", "RIGHT");

    @Override
    protected int valueOf(String name) {
        // Case is ignored because the name is upper-cased first: "inset" becomes "INSET", index 1,
        // value 1. Any other index throws ArgumentException2.
        switch (alignmentNames.indexOf(StringHelper.toUpperCurrent(name))) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new ArgumentException2();
        }
    }

    @Override
    protected String nameOf(int value) {
        // The reverse mapping uses mixed-case names, so for example 2 gives "Outset"; any value
        // outside 0 to 4 throws.
        switch (value) {
            case 0:
                return "Center";
            case 1:
                return "Inset";
            case 2:
                return "Outset";
            case 3:
                return "Left";
            case 4:
                return "Right";
            default:
                throw new ArgumentException2();
        }
    }
}
