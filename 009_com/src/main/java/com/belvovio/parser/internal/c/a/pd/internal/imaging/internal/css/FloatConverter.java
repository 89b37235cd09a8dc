/*
 * Converts between FloatSide values and the keywords left, right, both and none. tryParseKeyword
 * trims its input and switches on the keyword's position in an alphabetical table, while format
 * switches on the value's own number. The Object-typed overrides cast and delegate to these two
 * methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cssvalues.FloatSide;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;

class FloatConverter extends EnumConverter<FloatSide> {
    /**
     * The keywords are in alphabetical order, unlike format's numbering of left 0, right 1, both
     * 2, none 3.
     */
    private static final KeywordTable keywords = new KeywordTable("both",
            "left",
            "none",
            "right");

    @Override
    public String format(FloatSide value) {
        // Numbers outside 0 to 3 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "both";
            case 3:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String str, FloatSide[] value) {
        String trimmedStr = Strings.trim(str);
        // The cases are table positions. For example, "none" is index 2 and yields NONE, while
        // format returns "none" for number 3. Editing the table without the cases would parse
        // keywords into the wrong constants. No match returns false and leaves value[0] as it was.
        switch (keywords.indexOf(trimmedStr)) {
            case 0:
                value[0] = FloatSide.BOTH;
                return true;
            case 1:
                value[0] = FloatSide.LEFT;
                return true;
            case 2:
                value[0] = FloatSide.NONE;
                return true;
            case 3:
                value[0] = FloatSide.RIGHT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] value) {
        // The array must be a FloatSide[] with at least one element, as createValueArray provides.
        return tryParseKeyword(str, (FloatSide[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((FloatSide) value);
    }
}
