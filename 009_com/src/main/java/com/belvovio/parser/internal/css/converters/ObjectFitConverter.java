/*
 * Converts object-fit keywords to and from ObjectFit constants. The five keywords, "fill",
 * "contain", "cover", "none" and "scale-down", are numbered 0 to 4 in both format and tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.ObjectFit;

class ObjectFitConverter extends ArrayValueHandler<ObjectFit> {

    /**
     * Each keyword's position here is the case number tryParse uses, so reordering this list
     * changes which constant a keyword produces.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "fill",
            "contain",
            "cover",
            "none",
            "scale-down");

    @Override
    public String format(ObjectFit value) {
        // For example, value 4 returns "scale-down". Values outside 0 to 4 throw
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "fill";
            case 1:
                return "contain";
            case 2:
                return "cover";
            case 3:
                return "none";
            case 4:
                return "scale-down";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, ObjectFit[] output) {
        // "Cover" is lowered to "cover" and found at index 2, so COVER is stored. On a miss the
        // method returns false and output[0] is untouched.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = ObjectFit.FILL;
                return true;
            case 1:
                output[0] = ObjectFit.CONTAIN;
                return true;
            case 2:
                output[0] = ObjectFit.COVER;
                return true;
            case 3:
                output[0] = ObjectFit.NONE;
                return true;
            case 4:
                output[0] = ObjectFit.SCALE_DOWN;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The cast needs an ObjectFit[] at runtime; any other array type throws
        // ClassCastException.
        return tryParse(value, (ObjectFit[]) output);
    }
}
