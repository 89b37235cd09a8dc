/*
 * Converts the two transform-style keywords, "flat" and "preserve-3d", to TransformStyle values
 * and back. Both directions use 0 for flat and 1 for preserve-3d.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.TransformStyle;

/*package*/ class TransformStyleConverter extends ArrayValueHandler<TransformStyle> {

    /**
     * Entries 0 and 1 correspond to tryParse's cases 0 and 1.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "flat",
            "preserve-3d");

    @Override
    public String toKeyword(TransformStyle value) {
        // Codes other than 0 and 1 throw ArgumentException2, and a null value fails on getValue().
        switch (value.getValue()) {
            case 0:
                return "flat";
            case 1:
                return "preserve-3d";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "preserve-3d" is found at index 1, so result[0] becomes PRESERVE_3D and the method returns
     * true. Anything unmatched returns false.
     */
    public boolean tryParse(String value, TransformStyle[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = TransformStyle.FLAT; return true;
            case 1: result[0] = TransformStyle.PRESERVE_3D; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // The cast requires a TransformStyle[] array at runtime.
        return tryParse(str, (TransformStyle[])result);
    }
}
