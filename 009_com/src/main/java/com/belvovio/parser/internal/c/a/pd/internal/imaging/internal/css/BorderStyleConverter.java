/*
 * Converts between BorderStyle values and the ten border-style keywords. Formatting uses the
 * value's own numbering, while parsing goes through an alphabetical keyword table, so the two
 * directions use different numbers for the same keyword. The Object-typed overrides cast and
 * delegate to format and tryParseKeyword.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cssvalues.BorderStyle;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;

class BorderStyleConverter extends EnumConverter<BorderStyle> {
    /**
     * The keywords are listed alphabetically, and a keyword's position here is what
     * tryParseKeyword switches on. That position is not the number that format receives for the
     * same style.
     */
    private static final KeywordTable keywords = new KeywordTable("dashed",
            "dotted",
            "double",
            "groove",
            "hidden",
            "inset",
            "none",
            "outset",
            "ridge",
            "solid");

    @Override
    public String format(BorderStyle value) {
        // Value numbers 0 to 9 run none, hidden, dotted, dashed, solid, double, groove, ridge,
        // inset, outset, which is independent of the table's order. Any other number throws
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "hidden";
            case 2:
                return "dotted";
            case 3:
                return "dashed";
            case 4:
                return "solid";
            case 5:
                return "double";
            case 6:
                return "groove";
            case 7:
                return "ridge";
            case 8:
                return "inset";
            case 9:
                return "outset";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String str, BorderStyle[] value) {
        String trimmedStr = Strings.trim(str);
        // The cases follow the alphabetical table. For example, "dashed" is index 0 and maps to
        // DASHED, yet format returns "dashed" for number 3. Reordering the table without
        // renumbering these cases would parse keywords into the wrong constants. When nothing
        // matches, the method returns false without writing value[0].
        switch (keywords.indexOf(trimmedStr)) {
            case 0:
                value[0] = BorderStyle.DASHED;
                return true;
            case 1:
                value[0] = BorderStyle.DOTTED;
                return true;
            case 2:
                value[0] = BorderStyle.DOUBLE;
                return true;
            case 3:
                value[0] = BorderStyle.GROOVE;
                return true;
            case 4:
                value[0] = BorderStyle.HIDDEN;
                return true;
            case 5:
                value[0] = BorderStyle.INSET;
                return true;
            case 6:
                value[0] = BorderStyle.NONE;
                return true;
            case 7:
                value[0] = BorderStyle.OUTSET;
                return true;
            case 8:
                value[0] = BorderStyle.RIDGE;
                return true;
            case 9:
                value[0] = BorderStyle.SOLID;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] value) {
        // The array must have runtime type BorderStyle[], as createValueArray produces, or the
        // cast throws ClassCastException.
        return tryParseKeyword(str, (BorderStyle[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((BorderStyle) value);
    }
}
