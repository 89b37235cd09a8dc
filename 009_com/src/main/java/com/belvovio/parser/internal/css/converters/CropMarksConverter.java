/*
 * Converts crop-mark keywords to and from CropMarks constants. format turns a constant's integer
 * value into its keyword. tryParse looks the string up in a keyword list and writes the matching
 * constant into the first slot of the caller's array.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.CropMarks;

class CropMarksConverter extends ArrayValueHandler<CropMarks> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "crop",
            "cross",
            "none");

    @Override
    public String format(CropMarks value) {
        switch (value.getValue()) {
            case 0:
                return "crop";
            case 1:
                return "cross";
            case 2:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, CropMarks[] output) {
        // The input is lower-cased before lookup, and each case number is a position in keywords.
        // For example, "Cross" becomes "cross", which is found at index 1 and stores CROSS. A miss
        // returns false and leaves output[0] as it was.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = CropMarks.CROP;
                return true;
            case 1:
                output[0] = CropMarks.CROSS;
                return true;
            case 2:
                output[0] = CropMarks.NONE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The cast needs the array's runtime type to be CropMarks[]; a plain Object[] throws
        // ClassCastException.
        return tryParse(value, (CropMarks[]) output);
    }
}
